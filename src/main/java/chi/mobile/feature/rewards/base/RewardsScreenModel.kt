/*
 * Contract for the rewards screen: observable state, a stream of one-off effects, and the buy
 * points entry point.
 */
package chi.mobile.feature.rewards.base

import app.screenmodel.ScreenModelOwner
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface RewardsScreenModel : ScreenModelOwner {
    val viewState: StateFlow<RewardsViewState>
    val effects: Flow<RewardsScreenEffect>

    fun onBuyPointsClicked()
}
