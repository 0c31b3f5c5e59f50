/*
 * Maps the PersonalInfo key to PersonalInfoScreen in a Voyager screen module, building a new
 * screen each time the key is resolved.
 */
package app.di12

import cafe.adriel.voyager.core.registry.ScreenRegistry
import cafe.adriel.voyager.core.registry.screenModule
import app.model.PersonalInfo
import chi.mobile.feature.profile.base.PersonalInfoScreen

object BaseScreenModule {
    val module = screenModule {
        registerScreen(this)
    }

    private fun registerScreen(screenRegistry: ScreenRegistry) {
        screenRegistry.register<PersonalInfo> {
            PersonalInfoScreen()
        }
    }
}
