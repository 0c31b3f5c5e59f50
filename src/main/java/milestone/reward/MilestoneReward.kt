/*
 * Holds one reward step with its progress, icons, texts, action, and the nights and points it
 * needs, plus whether it is claimed, exposing them through ProgressStep and Unlockable.
 */
package milestone.reward

import actions.Action
import app.resources4.Icon2
import rewards.progress.ui.ProgressStep
import rewards.progress.ui.Unlockable
import ui.displaytext.DisplayText

data class MilestoneReward(
    override val progress: Int,
    private val isUnlocked: Boolean,
    override val icon: Icon2?,
    override val lockedIcon: Icon2,
    override val unlockedIcon: Icon2,
    override val title: DisplayText,
    override val description: DisplayText,
    override val action: Action,
    override val actionLabel: DisplayText,
    val nightsToAchieve: Int,
    val pointsToAchieve: Int,
    val isClaimed: Boolean
) : ProgressStep, Unlockable {

    /**
     * Returns the private constructor flag.
     */
    override fun isUnlocked(): Boolean {
        return isUnlocked
    }
}
