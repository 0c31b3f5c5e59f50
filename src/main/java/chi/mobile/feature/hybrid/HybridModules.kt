package chi.mobile.feature.hybrid

import cafe.adriel.voyager.core.registry.screenModule
import app.model.Faq
import app.model.NavRoute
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
            contentService = get(),
            configsService = get(),
        )
    }
}

/**
 * Registers the [HybridScreen] providers with the screen registry.
 */
val hybridScreenModule = screenModule {
    // Standard Hybrid Pages (Dynamic)
    register<NavRoute.Hybrid> { HybridScreen(it.key) }

    // FAQ route, shown as a hybrid page
    register<Faq> {
        // The key is fixed, so the Faq route always opens this same page.
        HybridScreen("frequently_asked_questions")
    }
}
