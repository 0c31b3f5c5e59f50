package chi.mobile.feature.hybrid

import cafe.adriel.voyager.core.registry.screenModule
import navigation.ExternalAction
import navigation.SharedScreen
import org.koin.dsl.module

/**
 * Koin module for Hybrid Screen dependencies.
 *
 * Registered modules:
 * - [HybridScreenModel]: Factory taking the page key as its parameter.
 */
val hybridModule = module {
    // Each resolution builds a new model; the page key must be supplied as a parameter, e.g.
    // parametersOf(key).
    factory<HybridScreenModel> { (key: String) ->
        ActualHybridScreenModel(
            key = key,
            pageRemoteService = get(),
            providerLookup = get(),
        )
    }
}

/**
 * Registers the [HybridScreen] providers with the screen registry.
 */
val hybridScreenModule = screenModule {
    // Standard Hybrid Pages (Dynamic)
    register<SharedScreen.Hybrid> { HybridScreen(it.key) }

    // FAQ route, shown as a hybrid page
    register<ExternalAction> {
        // The key is fixed, so every ExternalAction opens this same page whatever the action
        // holds.
        HybridScreen("frequently_asked_questions")
    }
}
