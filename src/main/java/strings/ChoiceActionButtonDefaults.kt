package strings

import com.drabenix.android.R
import dev.icerock.moko.resources.StringResource

/**
 * The texts of the rewards screen's manage-profile section: its headline and its button's label.
 */
object ChoiceActionButtonDefaults {
    val manageProfileHeadline: StringResource = StringResource(R.string.manageProfileHeadline)

    val manageProfileLabel: StringResource = StringResource(R.string.manageProfileLabel)
}
