/*
 * Registers a Voyager screen mapping so the DevelopmentSettings route resolves to a new
 * DevelopmentSettingsScreen.
 */
package app.onboarding2

import cafe.adriel.voyager.core.registry.screenModule

import chi.mobile.feature.development.DevelopmentSettingsScreen

import app.model.DevelopmentSettings

val developmentScreenModule = screenModule {
    register<DevelopmentSettings> {
        DevelopmentSettingsScreen()
	}
}
