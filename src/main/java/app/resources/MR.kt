package app.resources

import com.drabenix.android.R
import dev.icerock.moko.resources.StringResource

object MR {
    object strings {
        val hotel_search_preferences_option: StringResource = StringResource(R.string.hotel_search_preferences_option)
    }
}
