/*
 * Describes one filter option with its model, label, count, selection and enabled state.
 */
package filter.section

import filter.model.FilterModel
import ui.displaytext.DisplayText

data class Option(
  val filterModel: FilterModel,
  val displayName: DisplayText,
  val quantity: Int = 0,
  val selected: Boolean = false,
  val enabled: Boolean = true
)
