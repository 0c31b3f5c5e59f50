package app.di12

import cafe.adriel.voyager.core.registry.ScreenRegistry
import cafe.adriel.voyager.core.registry.screenModule
import app.model.LoyaltyPrograms
import chi.mobile.feature.profile.loyalty.view.ViewLoyaltyProgramsScreen

object LoyaltyScreenModule {
    val module = screenModule {
        registerScreen(this)
    }

    private fun registerScreen(screenRegistry: ScreenRegistry) {
        // Builds a new ViewLoyaltyProgramsScreen on every invocation and is keyed by
        // LoyaltyPrograms::class.
        screenRegistry.register<LoyaltyPrograms> {
            ViewLoyaltyProgramsScreen()
        }
    }
}
