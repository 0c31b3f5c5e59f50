package app.di12

import app.model.LoyaltyPrograms
import chi.mobile.feature.profile.loyalty.view.LoyaltyProgramsScreen

object LoyaltyScreenModule {
    val module = c6.a_2.a {
        registerScreen(this)
    }

    private fun registerScreen(screenRegistry: c6.c_2) {
        // Builds a new LoyaltyProgramsScreen on every invocation and is keyed by
        // LoyaltyPrograms::class.
        screenRegistry.b()[LoyaltyPrograms::class] = {
            LoyaltyProgramsScreen()
        }
    }
}
