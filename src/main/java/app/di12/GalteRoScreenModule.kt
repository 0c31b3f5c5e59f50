package app.di12

import cafe.adriel.voyager.core.registry.ScreenRegistry
import cafe.adriel.voyager.core.registry.screenModule
import app.model.GalteRo
import chi.mobile.feature.profile.galtero.GalteRoInfoScreen

object GalteRoScreenModule {
    val module = screenModule {
        registerScreen(this)
    }

    private fun registerScreen(screenRegistry: ScreenRegistry) {
        // Builds a new GalteRoInfoScreen on every invocation and is keyed by GalteRo::class.
        screenRegistry.register<GalteRo> {
            GalteRoInfoScreen()
        }
    }
}
