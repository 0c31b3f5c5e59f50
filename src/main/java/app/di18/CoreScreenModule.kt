package app.di18

import app.model.RewardOffer
import cafe.adriel.voyager.core.registry.screenModule
import chi.mobile.feature.rewards.offer.RewardOfferFlow

val screenModule = screenModule {
    // Resolves a RewardOffer to the reward offer flow, keyed by its offer code.
    register<RewardOffer> {
        RewardOfferFlow(
            offerCode = it.offerCode
        )
    }
}
