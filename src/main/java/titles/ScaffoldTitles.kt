package titles

import com.drabenix.android.R
import dev.icerock.moko.resources.StringResource

/** Top-bar titles of the communication-preference screens. */
object ScaffoldTitles {
    val generalPreferences = StringResource(R.string.generalPreferencesTitle)
}
