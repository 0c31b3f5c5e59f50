/*
 * Koin bindings for the favorites feature. Each factory builds a new instance on every request and
 * resolves its services with get().
 */
package favorites

import favorites.contract.FavoritesListModel
import favorites.repository.ActualFavoritesRepository
import favorites.repository.FavoritesRepository
import org.koin.core.module.Module
import org.koin.dsl.module

/** Favorites Feature **/
val module: Module = module {

    factory<FavoritesRepository> {
        ActualFavoritesRepository(
            guestProfileService = get(),
            hotelService = get()
        )
    }

    // Callers must supply the hotel id as a parameter when resolving FavoriteStore.
    factory<FavoriteStore> { (hotelId: String) ->
        FavoritesScreenModel(hotelCode = hotelId, guestProfileService = get())
    }

    factory<FavoritesListModel> {
        FavoritesListScreenModel(favoritesRepository = get())
    }

}
