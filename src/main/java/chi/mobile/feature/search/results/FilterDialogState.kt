/*
 * Models the filter dialog as either shown, with its title, label and buttons, or hidden.
 */
package chi.mobile.feature.search.results

import chi.mobile.design.ButtonState
import ui.displaytext.DisplayText

internal sealed interface FilterDialogState {
    data class ShowFilterDialog(
        val title: DisplayText,
        val label: DisplayText,
        val confirmButtonState: ButtonState,
        val dismissButtonState: ButtonState?,
    ) : FilterDialogState

    data object HideFilterDialog : FilterDialogState
}
