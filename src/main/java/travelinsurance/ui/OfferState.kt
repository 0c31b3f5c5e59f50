/*
 * An offer is loading, unavailable, or available with details and cost text.
 */
package travelinsurance.ui

sealed interface OfferState {
    object Loading : OfferState
    object Unavailable : OfferState
    data class Available(val offerDetails: String, val totalCost: String) : OfferState
}
