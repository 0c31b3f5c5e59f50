/*
 * Screen state: either Loading, or Ready carrying the loyalty account items to show.
 */
package chi.mobile.feature.profile.loyalty.view

sealed interface LoyaltyProgramsState {
    data object Loading : LoyaltyProgramsState

    data class Ready(
        val loyaltyAccounts: List<LoyaltyAccountItem>,
    ) : LoyaltyProgramsState
}
