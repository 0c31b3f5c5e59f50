/*
 * One-shot effects for the screen: show loading with an optional message resource, show a dialog,
 * dismiss while flagging modification or price change, or cancel.
 */
package peltanor.vm

import ui.displaytext.DisplayText

sealed interface Effect {

    data class ShowLoading(val messageResId: Int?) : Effect

    data class ShowDialog(
        val title: DisplayText,
        val message: DisplayText,
        val dismissButtonText: DisplayText,
    ) : Effect

    data class Dismiss(
        val didModify: Boolean = false,
        val didPriceChange: Boolean = false,
    ) : Effect

    object Cancel : Effect
}
