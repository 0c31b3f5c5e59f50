/*
 * Holds one brand filter choice, which by default has a zero quantity and is unselected and
 * enabled.
 */
package app.search.filter

import chi.mobile.feature.search.filter.main.BrandFilterModel
import ui.displaytext.DisplayText

data class Option(
    val filterModel: BrandFilterModel,
    val displayName: DisplayText,
    val quantity: Int = 0,
    val selected: Boolean = false,
    val enabled: Boolean = true,
)
