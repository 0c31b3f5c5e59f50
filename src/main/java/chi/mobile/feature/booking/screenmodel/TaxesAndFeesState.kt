/*
 * Init means no cart rows yet; Success carries ordered label and value text pairs, one per tax
 * charge.
 */
package chi.mobile.feature.booking.screenmodel

import ui.displaytext.DisplayText

sealed interface TaxesAndFeesState {
    data object InitState : TaxesAndFeesState {
        override fun toString(): String = "Init"
    }
    data class SuccessState(val detail: List<Pair<DisplayText, DisplayText>> ) : TaxesAndFeesState {
        override fun toString(): String = "Success(detail=$detail)"
    }
}
