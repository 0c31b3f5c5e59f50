/*
 * Declares a screen module that, once installed, makes resolving a ClearSearch provider through
 * the registry yield a FavoritesScreen.
 */
package favorites

import app.model.ClearSearch
import cafe.adriel.voyager.core.registry.ScreenRegistry
import cafe.adriel.voyager.core.registry.screenModule
import cafe.adriel.voyager.core.screen.Screen
import chi.mobile.feature.favorites.ui.FavoritesScreen

/**
 * The registration takes effect only after this module is installed into the ScreenRegistry.
 */
val screenModule = screenModule {
    installScreenModel()
}

private fun ScreenRegistry.installScreenModel() {
    register<ClearSearch> { _clearSearch ->
        createFavoritesModel(_clearSearch)
    }
}

/**
 * Each resolution builds a fresh FavoritesScreen instance.
 */
private fun createFavoritesModel(clearSearch: ClearSearch): Screen {
    return FavoritesScreen()
}
