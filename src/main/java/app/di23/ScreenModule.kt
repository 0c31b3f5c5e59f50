package app.di23

import app.model.AppSettingsScreen
import app.model.SettingsScreen
import cafe.adriel.voyager.core.registry.ScreenRegistry
import cafe.adriel.voyager.core.registry.screenModule
import chi.mobile.feature.settings.app.base.AppPreferencesScreen
import chi.mobile.feature.settings.base.SettingsScreen as SettingsHubScreen

val screenModule: (ScreenRegistry) -> Unit = screenModule { defineScreenModule(this) }

private fun defineScreenModule(screens: ScreenRegistry) {
    // Registers the screen factory for AppSettingsScreen
    screens.register<AppSettingsScreen> { _ ->
        AppPreferencesScreen()
    }
    // Registers the screen factory for SettingsScreen (the More tab)
    screens.register<SettingsScreen> { _ ->
        SettingsHubScreen()
    }
}
