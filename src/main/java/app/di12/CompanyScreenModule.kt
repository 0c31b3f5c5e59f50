/*
 * Maps the CompanyInfo key to CompanyInfoScreen in a Voyager screen module, creating a new screen
 * each time that key is resolved.
 */
package app.di12

import cafe.adriel.voyager.core.registry.ScreenRegistry
import cafe.adriel.voyager.core.registry.screenModule
import app.model.CompanyInfo
import chi.mobile.feature.profile.company.CompanyInfoScreen

object CompanyScreenModule {
    val module = screenModule {
        registerScreen(this)
    }

    private fun registerScreen(screenRegistry: ScreenRegistry) {
        screenRegistry.register<CompanyInfo> {
            CompanyInfoScreen()
        }
    }
}
