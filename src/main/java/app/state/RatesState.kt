/*
 * Rates screen states; fetch and navigate carry a click callback and an enabled flag, true by
 * default.
 */
package app.state

import ui.displaytext.DisplayText

sealed interface RatesState {
    data class FetchRates(val onClick:()->Unit, val enabled:Boolean = true) : RatesState
    data object Init : RatesState
    data class NavigateForward (val onClick:()->Unit, val enabled:Boolean = true, val totalCost:DisplayText?) :
        RatesState
}
