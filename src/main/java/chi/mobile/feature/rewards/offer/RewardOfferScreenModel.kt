/*
 * The contract the offer UI reads: the current search state as a StateFlow plus a separate stream
 * of UiAction events.
 */
package chi.mobile.feature.rewards.offer

import ui.action.UiAction
import cafe.adriel.voyager.core.model.ScreenModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface RewardOfferScreenModel: ScreenModel {
    val state: StateFlow<RewardOfferSearchState>
    val events: Flow<UiAction>
}
