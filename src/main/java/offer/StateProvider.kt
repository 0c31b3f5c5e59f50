/*
 * Contract for deriving a PositionState from a value, context, offer model and index.
 */
package offer

import creative.OfferModel

interface StateProvider {
    fun provide(
        value: String,
        contextKey: String?,
        offerModel: OfferModel?,
        itemIndex: Int
    ): PositionState
}
