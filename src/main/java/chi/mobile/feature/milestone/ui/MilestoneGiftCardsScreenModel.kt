/*
 * Contract for the gift card list screen: it handles MilestoneGiftCardsAction values and exposes
 * the option list state and one-off UI actions.
 */
package chi.mobile.feature.milestone.ui

import ui.action.UiAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import app.mvi.ActionHandler
import app.screenmodel.ScreenModelOwner

interface MilestoneGiftCardsScreenModel : ActionHandler<MilestoneGiftCardsAction>, ScreenModelOwner {
    val redeemEvents: Flow<UiAction>
    val giftCardOptionsFlow: StateFlow<List<GiftCardOption>>
    val optionCount: Int
    val milestoneId: String
}
