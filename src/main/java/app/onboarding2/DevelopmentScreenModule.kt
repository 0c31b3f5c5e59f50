package app.onboarding2

import cafe.adriel.voyager.core.registry.screenModule

import chi.mobile.feature.development.DevelopmentSettingsScreen

import navigation.DevelopmentRoute

val developmentScreenModule = screenModule {
    // Unlike onboarding, this builds a new settings screen on every resolution.
    register<DevelopmentRoute> {
        DevelopmentSettingsScreen()
	}
}
