// Stand-in for the web package of compose-webview-multiplatform (only its metadata and desktop artifacts are served
// here, not the Android one): an android.webkit.WebView in an AndroidView that loads
// the state's URL (with its extra headers) or HTML document, with the settings the app sets; each main-frame
// request, the first load included, goes to the navigator's interceptor (the app's app.webview.intercept types),
// whose decision lets it load, stops it, or loads the replacement request instead.
package com.multiplatform.webview.web

import android.content.Context
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebViewClient
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.webview.intercept.RequestDecision
import app.webview.intercept.RequestInterceptor
import app.webview.intercept.WebRequest

class AndroidWebSettings {
    var domStorageEnabled: Boolean = false
}

class WebSettings {
    var isJavaScriptEnabled: Boolean = true
    val androidWebSettings = AndroidWebSettings()
}

/** What a state loads: a URL with its extra request headers, or an HTML document read against a base URL. */
sealed interface WebContent {
    data class Url(val url: String, val additionalHttpHeaders: Map<String, String>) : WebContent
    data class Data(val data: String, val baseUrl: String?) : WebContent
}

class WebViewState(val content: WebContent) {
    val webSettings = WebSettings()
    internal var loaded: WebContent? = null
}

/** Android-only extras for the web view: its chrome client. */
class PlatformWebViewParams(val chromeClient: WebChromeClient? = null)

class WebViewNavigator(val requestInterceptor: RequestInterceptor?) {
    /** Asks the interceptor about a main-frame request; true when the web view is not to load it itself. */
    internal fun intercepted(view: android.webkit.WebView, request: WebRequest): Boolean =
        when (val decision = requestInterceptor?.intercept(request, this) ?: RequestDecision.Allow) {
            RequestDecision.Allow -> false
            RequestDecision.Reject -> true
            is RequestDecision.Modify -> {
                view.loadUrl(decision.request.url, decision.request.headers)
                true
            }
        }
}

@Composable
fun rememberWebViewState(url: String, additionalHttpHeaders: Map<String, String> = emptyMap()): WebViewState =
    remember(url, additionalHttpHeaders) { WebViewState(WebContent.Url(url, additionalHttpHeaders)) }

@Composable
fun rememberWebViewStateWithHTMLData(data: String, baseUrl: String? = null): WebViewState =
    remember(data, baseUrl) { WebViewState(WebContent.Data(data, baseUrl)) }

@Composable
fun rememberWebViewNavigator(requestInterceptor: RequestInterceptor? = null): WebViewNavigator =
    remember(requestInterceptor) { WebViewNavigator(requestInterceptor) }

@Composable
fun WebView(
    state: WebViewState,
    modifier: Modifier = Modifier,
    navigator: WebViewNavigator = rememberWebViewNavigator(),
    platformWebViewParams: PlatformWebViewParams? = null,
    webViewFactory: ((Context) -> android.webkit.WebView)? = null,
) {
    AndroidView(
        modifier = modifier,
        factory = { context ->
            (webViewFactory?.invoke(context) ?: android.webkit.WebView(context)).apply {
                platformWebViewParams?.chromeClient?.let { webChromeClient = it }
                webViewClient = object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(view: android.webkit.WebView, request: WebResourceRequest): Boolean =
                        request.isForMainFrame && navigator.intercepted(
                            view,
                            WebRequest(request.url.toString(), request.requestHeaders.orEmpty(), true, request.isRedirect, request.method),
                        )
                }
            }
        },
        update = { view ->
            view.settings.javaScriptEnabled = state.webSettings.isJavaScriptEnabled
            view.settings.domStorageEnabled = state.webSettings.androidWebSettings.domStorageEnabled
            if (state.loaded != state.content) {
                state.loaded = state.content
                when (val content = state.content) {
                    is WebContent.Url ->
                        if (!navigator.intercepted(view, WebRequest(content.url, content.additionalHttpHeaders, true, false, "GET"))) {
                            view.loadUrl(content.url, content.additionalHttpHeaders)
                        }
                    is WebContent.Data ->
                        if (!navigator.intercepted(view, WebRequest(content.baseUrl ?: "about:blank", emptyMap(), true, false, "GET"))) {
                            view.loadDataWithBaseURL(content.baseUrl, content.data, "text/html", "utf-8", null)
                        }
                }
            }
        },
    )
}
