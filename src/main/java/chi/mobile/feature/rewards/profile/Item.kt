package chi.mobile.feature.rewards.profile

import actions.Action
import ui.displaytext.DisplayText
import icons.Icon

/**
 * One profile menu row; name may be null, though both rows built here set it.
 */
data class Item(
    val leadingIcon: Icon,
    val headlineContent: DisplayText,
    val supportingContent: DisplayText,
    val trailingIcon: Icon,
    val action: Action,
    val name: String?
)
