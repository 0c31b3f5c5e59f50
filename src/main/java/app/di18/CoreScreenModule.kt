package app.di18

import app.model.ProviderInput
import cafe.adriel.voyager.core.registry.screenModule
import chi.mobile.feature.rewards.offer.RewardOfferFlow

val screenModule = screenModule {
    // Resolves a ProviderInput to the reward offer flow, keyed by its component key.
    register<ProviderInput> {
        RewardOfferFlow(
            offerKey = it.componentKey
        )
    }
}
