/*
 * What StateProvider returns: nothing, a text value, or an OfferPosition.
 */
package offer

sealed interface PositionState {

    object Empty : PositionState

    data class Value(val text: String) : PositionState

    data class State(val state: OfferPosition) : PositionState
}
