/*
 * Groups settings items under a category id and heading, with an empty subhead by default.
 */
package settings

import ui.displaytext.DisplayText

@Suppress("unused")
data class SettingsSectionModel(
    val id: SettingsCategory,
    val heading: DisplayText,
    val subhead: DisplayText = DisplayText.factory.empty(),
    val items: List<SettingsItem> = emptyList()
)
