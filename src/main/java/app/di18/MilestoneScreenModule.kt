/*
 * Registers a Voyager screen provider that turns MilestoneScreenArgs into a
 * MilestoneRewardsScreen, passing along the milestone the args carry.
 */
package app.di18

import app.model.MilestoneScreenArgs
import cafe.adriel.voyager.core.registry.screenModule
import chi.mobile.feature.rewards.milestone.MilestoneRewardsScreen

private val screenModuleDefinition = screenModule {
    register<MilestoneScreenArgs> {
        MilestoneRewardsScreen(
            showMilestone = it.milestone
        )
    }
}

fun getMilestoneScreenModule() = screenModuleDefinition
