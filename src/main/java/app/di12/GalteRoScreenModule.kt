package app.di12

import app.model.GalteRoInfo
import chi.mobile.feature.profile.galtero.GalteRoInfoScreen

object GalteRoScreenModule {
    val module = c6.a_2.a {
        registerScreen(this)
    }

    private fun registerScreen(screenRegistry: c6.c_2) {
        // Builds a new GalteRoInfoScreen on every invocation and is keyed by GalteRoInfo::class.
        screenRegistry.b()[GalteRoInfo::class] = {
            GalteRoInfoScreen()
        }
    }
}
