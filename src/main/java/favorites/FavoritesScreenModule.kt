package favorites

import app.model.ClearSearch
import screen.dsl.ScreenRegistry
import cafe.adriankdev.voyager.core.registry.screenModule
import cafe.adriankdev.voyager.core.screen.Screen
import chi.mobile.feature.favorites.ui.FavoritesScreen

val screenModule = screenModule {
    installScreenModel()
}

private fun ScreenRegistry.installScreenModel() {
    register<ClearSearch> { _clearSearch ->
        createFavoritesModel(_clearSearch)
    }
}

/**
 * The ClearSearch argument is unused; every registration call returns a new FavoritesScreen.
 */
private fun createFavoritesModel(clearSearch: ClearSearch): Screen {
    return FavoritesScreen()
}
