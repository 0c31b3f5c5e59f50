/*
 * One preference switch: its id, display texts and the boolean form field bound to it.
 */
package app.address2

import form.field.FormField
import ui.displaytext.DisplayText

data class PrivacyPreferenceItem(
    val id: String,
    val title: DisplayText,
    val description: DisplayText,
    val formField: FormField<Boolean>,
)
