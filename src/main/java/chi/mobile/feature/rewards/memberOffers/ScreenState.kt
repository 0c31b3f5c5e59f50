package chi.mobile.feature.rewards.memberOffers

import chi.mobile.design.ChoiceDialogState
import offers.MemberOffer

/**
 * State of the member offers screen: loading (Initial), the offers, no offers, or the error dialog.
 */
sealed interface ScreenState {
    data object Initial : ScreenState

    data class Loaded(val offers: List<MemberOffer>) : ScreenState

    data object Empty : ScreenState

    data class Error(val dialogState: ChoiceDialogState) : ScreenState
}
