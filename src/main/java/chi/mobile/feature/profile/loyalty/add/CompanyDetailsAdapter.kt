package chi.mobile.feature.profile.loyalty.add

import configs.LoyaltyProgramSummary2
import loyalty2.LoyaltyAccountViewModel

/**
 * What the add-loyalty-account screen shows: Loading until the profile is read, then the list of
 * programs the guest can still add (Selection), then the account form of the chosen program
 * (Content), pushed on top of the selection.
 */
sealed interface CompanyDetailsAdapter {
    data object Loading : CompanyDetailsAdapter

    data class Selection(val loyaltyPrograms: List<LoyaltyProgramSummary2>) : CompanyDetailsAdapter

    data class Content(val loyaltyAccount: LoyaltyAccountViewModel) : CompanyDetailsAdapter
}
