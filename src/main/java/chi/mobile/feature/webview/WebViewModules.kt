/*
 * Wires the feature: Koin builds the screen model from a key parameter, and Voyager maps Image2
 * and WebView2 routes to WebViewScreen.
 */
package chi.mobile.feature.webview

import cafe.adriel.voyager.core.registry.screenModule
import cafe.adriel.voyager.core.screen.Screen
import model.Image2
import app.model.NavRoute
import org.koin.dsl.module

val webViewModule = module {
    factory<WebViewScreenModel> { (key: String) ->
        ActualWebViewScreenModel(key, get())
    }
}

val webViewScreenBlocks = screenModule {
    register<Image2>(::termsOfUseScreen)
    register<NavRoute.WebView2> { WebViewScreen(it.key, it.title) }
}

/**
 * Ignores its argument and always opens the fixed terms-of-use page.
 */
private fun termsOfUseScreen(terms: Image2): Screen {
    return WebViewScreen("terms-of-use", "Terms of Use")
}
