/*
 * Wraps the reward's title text from rewardTitle in a composable lambda, capturing the reward when
 * the function is called.
 */
package chi.mobile.feature.rewards.milestone.ui

import androidx.compose.runtime.Composable
import labels.rewardTitle
import app.loyalty.milestones.MilestoneReward
import app.ui.text2.displayTextSource

internal fun RewardImageContent(reward: MilestoneReward): @Composable () -> Unit =
    @Composable { displayTextSource(rewardTitle(reward)) }
