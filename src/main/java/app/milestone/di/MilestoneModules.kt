package app.milestone.di

import app.model.CodeValidity
import cafe.adriel.voyager.core.registry.screenModule
import chi.mobile.feature.milestone.screen.MilestoneGiftCardsScreen
import chi.mobile.feature.milestone.ui.ActualMilestoneGiftCardsScreenModel
import chi.mobile.feature.milestone.ui.MilestoneGiftCardsScreenModel
import org.koin.dsl.module

/**
 * Koin module for the Milestone feature. The screen model is a factory that takes the milestone
 * id, reward id and reward value as parameters.
 */
val milestoneModule = module {
    // Parameters are destructured by position, so callers must pass milestoneId (String),
    // rewardId (Long) and rewardValue (Int) in exactly this order and with these types.
    factory<MilestoneGiftCardsScreenModel> { (milestoneId: String, rewardId: Long, rewardValue: Int) ->
        ActualMilestoneGiftCardsScreenModel(
            milestoneId = milestoneId,
            rewardId = rewardId,
            rewardValue = rewardValue,
            fakeService = get(),
            configsService = get(),
            guestProfileService = get()
        )
    }
}

/**
 * Voyager screen registrations for the Milestone feature.
 */
val milestoneScreenModule = screenModule {
    // Navigating with a CodeValidity value opens the gift cards screen, with its three fields
    // passed straight through.
    register<CodeValidity> { data ->
        MilestoneGiftCardsScreen(
            milestoneId = data.milestoneId,
            rewardId = data.rewardId,
            rewardValue = data.redeemAmount
        )
    }
}
