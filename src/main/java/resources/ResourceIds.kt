package resources

import app.resources4.FormattedText
import com.drabenix.android.R

/** String resources of the room occupancy form. */
object ResourceIds {
    /** The extra-bed choice that adds no bed. */
    fun noExtraBed(): FormattedText = FormattedText(R.string.noExtraBed)
}
