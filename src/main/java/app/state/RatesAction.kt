/*
 * The single action the rates screen can request: fetching rates.
 */
package app.state

sealed interface RatesAction {
    data object FetchRates : RatesAction
}
