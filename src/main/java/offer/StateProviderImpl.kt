/*
 * Hands each call to a new OfferStateBuilder created from the same four arguments and returns the
 * result of its build().
 */
package offer

import creative.OfferModel

class StateProviderImpl : StateProvider {
    override fun provide(
        value: String,
        contextKey: String?,
        offerModel: OfferModel?,
        itemIndex: Int
    ): PositionState {
        return OfferStateBuilder(value, contextKey, offerModel, itemIndex).build()
    }
}
