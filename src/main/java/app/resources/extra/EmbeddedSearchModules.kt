/*
 * Wires the embedded search feature into Koin and Voyager. One Koin factory builds a fresh
 * ActualBookScreenModel each time BookScreenModelContract is requested, taking the
 * PermissionsController from the caller's parameters and the location manager and search context
 * provider from the container. The screen module maps the NavRoute.Welcome provider to BookScreen,
 * and both are exposed only through the two getter functions.
 */
package app.resources.extra

import app.search.book.ActualBookScreenModel
import booking.BookScreenModelContract
import cafe.adriel.voyager.core.registry.ScreenRegistry
import cafe.adriel.voyager.core.registry.screenModule
import chi.mobile.feature.searchembedded.BookScreen
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module
import app.model.NavRoute
import dev.icerock.moko.permissions.PermissionsController

private val embeddedSearchModule = module {
    factory<BookScreenModelContract> {
        createEmbeddedSearchInteractor(it)
    }
}

private val embeddedSearchScreenModule: ScreenRegistry.() -> Unit = screenModule {
    register<NavRoute.Welcome> { welcomeScreen(it) }
}

private fun Scope.createEmbeddedSearchInteractor(parameterHolder: ParametersHolder): BookScreenModelContract {
    // Supplied by the caller as the first injection parameter
    val (permissionsController: PermissionsController) = parameterHolder
    return ActualBookScreenModel(
        permissionsController = permissionsController,
        locationManager = get(),
        searchContextProvider = get()
    )
}

/**
 * The route argument is never read, so every Welcome route yields the same BookScreen.
 */
private fun welcomeScreen(it: NavRoute.Welcome) = BookScreen

fun getEmbeddedSearchModule(): Module {
    return embeddedSearchModule
}

fun getEmbeddedSearchScreenModule(): ScreenRegistry.() -> Unit {
    return embeddedSearchScreenModule
}
