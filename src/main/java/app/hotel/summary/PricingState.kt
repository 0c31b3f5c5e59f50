/*
 * Pricing outcomes for a hotel summary; only Available carries a PricingModel.
 */
package app.hotel.summary

import app.pricing.offer.PricingModel

sealed interface PricingState {
    data class Available(val pricing: PricingModel) : PricingState

    object Unavailable : PricingState
    object Pending : PricingState
    object Failed : PricingState
}
