/*
 * Bundles a profile update's success flag, display message and icon.
 */
package app.confirmation

import app.feature.feedback.MessageIcon
import ui.displaytext.DisplayText

internal data class UpdateProfileResult(
    val successful: Boolean,
    val message: DisplayText,
    val icon: MessageIcon,
)
