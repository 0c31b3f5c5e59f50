/*
 * One selectable rate: its code, display name, an extra-rate flag and an optional subtitle.
 */
package app.rate

import ui.displaytext.DisplayText

data class RateOption(
    val code: String,
    val name: String,
    val isExtraRate: Boolean,
    val subtitle: DisplayText? = null,
)
