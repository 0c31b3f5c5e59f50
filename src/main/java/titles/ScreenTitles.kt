package titles

import com.drabenix.android.R
import dev.icerock.moko.resources.StringResource

/** Top-bar titles of the profile's settings screens. */
object ScreenTitles {
    val phonePreferences = StringResource(R.string.smsPreferences)
}
