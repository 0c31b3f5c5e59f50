package app.milestone.di

import app.model.CodeValidity
import cafe.adriel.voyager.core.registry.screenModule
import chi.mobile.feature.milestone.screen.MilestoneGiftCardsScreen
import chi.mobile.feature.milestone.ui.ActualMilestoneGiftCardsScreenModel
import chi.mobile.feature.milestone.ui.MilestoneGiftCardsScreenModel
import org.koin.dsl.module

/**
 * Koin module for the Milestone feature. The screen model is a factory that takes the guest id,
 * characteristic id and number of nights as parameters.
 */
val milestoneModule = module {
    // Parameters are destructured by position, so callers must pass guestId (String),
    // characteristicId (Long) and numberOfNights (Int) in exactly this order and with these types.
    factory<MilestoneGiftCardsScreenModel> { (guestId: String, characteristicId: Long, numberOfNights: Int) ->
        ActualMilestoneGiftCardsScreenModel(
            guestId = guestId,
            characteristicId = characteristicId,
            numberOfNights = numberOfNights,
            giftCardService = get(),
            providerLookupApi = get(),
            guestProfileFlowService = get()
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
            guestId = data.guestId,
            characteristicId = data.characteristicId,
            numberOfNights = data.numberOfNights
        )
    }
}
