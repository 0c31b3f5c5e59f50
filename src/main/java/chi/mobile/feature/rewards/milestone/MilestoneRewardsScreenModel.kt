/*
 * Contract the milestone rewards UI depends on: it reads rewards from state and collects UiAction
 * values from effects.
 */
package chi.mobile.feature.rewards.milestone

import app.loyalty.milestones.MilestoneDetail
import app.loyalty.milestones.MilestoneReward
import app.loyalty.milestones.MilestoneRewards
import ui.action.UiAction
import cafe.adriel.voyager.core.model.ScreenModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface MilestoneRewardsScreenModel : ScreenModel {

  val state: StateFlow<MilestoneRewards>

  val effects: Flow<UiAction>

  /**
   * Suspends, so the UI must call it from a coroutine; both the milestone and its chosen reward
   * are passed.
   */
  suspend fun claimReward(milestone: MilestoneDetail, milestoneReward: MilestoneReward)
}
