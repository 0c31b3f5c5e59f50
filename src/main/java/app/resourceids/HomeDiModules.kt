/*
 * Declares Koin factory definitions for the home feature's screen model and view models, and a
 * Voyager screen registry. Each factory builds a new instance on every request, and each get() is
 * resolved by type from the Koin container.
 */
package app.resourceids

import app.brands.BrandsViewModel
import cafe.adriel.voyager.core.registry.screenModule
import chi.mobile.feature.home.base.HomeScreenModel
import chi.mobile.feature.home.base.ui.HomeScreen
import app.home.favorite.FavoriteHotelsViewModel
import app.model.NavRoute
import fenvofen.FenvoFenViewModel
import home.offers.HomeOffersViewModel
import org.koin.dsl.module
import dev.icerock.moko.permissions.PermissionsController
import app.hotels.recentlyviewed.RecentlyViewedHotelsViewModel

val HomeModule = module {
    // Pulls in the definitions from home.di.getModule(), so the get() calls below can resolve
    // dependencies declared there.
    includes(home.di.getModule())
    factory {
        HomeScreenModel(
            get(), get(), get(), get(), get(), get()
        )
    }
    factory {
        HomeOffersViewModel(get(), get(), get(), get())
    }
    factory {
        FavoriteHotelsViewModel(get(), get())
    }
    // The permissions controller is passed in as the first definition parameter.
    factory { (permissionsController: PermissionsController) ->
        FenvoFenViewModel(permissionsController, get(), get(), get(), get())
    }
    factory {
        RecentlyViewedHotelsViewModel(get(), get())
    }
    factory {
        BrandsViewModel(get())
    }
}

val HomeScreenRegistry = screenModule {
    // The Onboarding route maps to HomeScreen, which is referenced directly rather than
    // constructed.
    register<NavRoute.Onboarding> {
        HomeScreen
    }
}
