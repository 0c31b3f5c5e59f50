/*
 * Bundles the app and stays Koin modules into one and maps the Main screen key for Voyager.
 */
package app.di.screens

import app.di.module as appModule
import app.model.Main as MainScreen
import cafe.adriel.voyager.core.registry.screenModule
import chi.mobile.feature.stays.ui.main.screen.StaysScreen
import org.koin.dsl.module
import stays.di.module as staysModule

val appScreenModule = module {
    includes(appModule, staysModule)
}

val screenModule = screenModule {
    // Each lookup of MainScreen builds a fresh StaysScreen.
    register<MainScreen> { StaysScreen() }
}
