/*
 * Lists the home offers section's states; only Loaded carries offers to display.
 */
package home.offers

import app.home.offer.HomeOffer

sealed interface OffersViewState {
    object Loading : OffersViewState
    object Error : OffersViewState
    object Empty : OffersViewState
    object Hidden : OffersViewState
    data class Loaded(val offers: List<HomeOffer>) : OffersViewState
}
