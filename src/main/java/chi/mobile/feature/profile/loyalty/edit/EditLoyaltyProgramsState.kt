package chi.mobile.feature.profile.loyalty.edit

import loyalty.LoyaltyProfileSummary

/**
 * Initial until the guest's profile and the loyalty program list have both been read.
 */
sealed interface EditLoyaltyProgramsState {
    data object Initial : EditLoyaltyProgramsState

    data class Loaded(val summary: LoyaltyProfileSummary) : EditLoyaltyProgramsState
}
