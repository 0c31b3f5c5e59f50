/*
 * Models settings list entries, either a standard row with icons, texts and an action or a plain
 * spacer.
 */
package settings

import actions.Action
import app.resources4.Icon2
import ui.displaytext.DisplayText

sealed interface SettingsItem {

    data class Standard(
        val leadingIcon: Icon2,
        val headlineText: DisplayText,
        val supportingText: DisplayText,
        val trailingIcon: Icon2,
        val action: Action,
    ) : SettingsItem

    object SettingsSpacer : SettingsItem

}
