package webview

import app.action.LocalActionHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.multiplatform.webview.web.WebView
import com.multiplatform.webview.web.WebViewState
import com.multiplatform.webview.web.rememberWebViewNavigator
import com.multiplatform.webview.web.rememberWebViewState
import com.multiplatform.webview.web.rememberWebViewStateWithHTMLData
import environment.LocalEnvironment
import app.webview.intercept.RequestInterceptor
import app.styles.bodyCss
import app.styles.fontUrls
import app.styles.resetCss

/**
 * Uses the library's default navigator, so no requests are routed to the action handler here.
 */
@Composable
fun ChoiceWebView(
    webViewState: WebViewState,
    modifier: Modifier = Modifier,
) {
    WebView(state = webViewState, modifier = modifier)
}

/**
 * Loads an HTML document with default styling, using the current environment's base URL. You can
 * provide a [customCss] string that, if provided, will be injected after the default CSS styles
 * that ship with this view. You can provide a custom [interceptor] to change how your own links or
 * actions behave. Otherwise, requests are handed to the current action handler.
 *
 * The corresponding web view HTML document will contain the body element with the given [html],
 * the embedded font URLs specified in [fontUrls], and the cascading CSS styles specified in
 * [resetCss], [bodyCss], and finally [customCss].
 */
@Composable
fun ChoiceWebView(
    html: String,
    modifier: Modifier = Modifier,
    customCss: String? = null,
    interceptor: RequestInterceptor? = null,
) {
    val environment = LocalEnvironment.current
    val webView = rememberWebViewStateWithHTMLData(
        data = remember(html, customCss) {
            derivedStateOf { buildHtmlDocument(customCss, html) }
        }.value,
        baseUrl = environment?.baseUrl,
    ).apply {
        webSettings.isJavaScriptEnabled = true
        webSettings.androidWebSettings.domStorageEnabled = true
    }
    val actionHandler = LocalActionHandler.current
    WebView(
        state = webView,
        modifier = modifier,
        navigator = rememberWebViewNavigator(
            requestInterceptor = interceptor
                ?: ActionUrlInterceptor(environment?.baseUrl, actionHandler),
        ),
    )
}

@Composable
fun ChoiceWebView(
    url: String,
    modifier: Modifier = Modifier,
    additionalHttpHeaders: Map<String, String> = emptyMap(),
) {
    val environment = LocalEnvironment.current
    // The extra headers go with the initial URL request.
    val webView = rememberWebViewState(
        url,
        additionalHttpHeaders,
    )
    val actionHandler = LocalActionHandler.current
    WebView(
        state = webView,
        modifier = modifier,
        navigator = rememberWebViewNavigator(
            requestInterceptor = ActionUrlInterceptor(environment?.baseUrl, actionHandler),
        ),
    )
}

/**
 * Styles cascade in order, so customCss overrides bodyCss, which overrides resetCss. A null
 * customCss adds nothing.
 */
private fun buildHtmlDocument(customCss: String?, body: String) =
    """
                <!DOCTYPE html>
                <html>
                    <head>
                        <link rel="preconnect" href="https://fonts.googleapis.com">
                        <link rel="preconnect" href="https://fonts.gstatic.com" crossorigin>
                        ${fontUrls.joinToString("\n") {
            """<link href="$it" rel="stylesheet">"""
        }}
                        <style>
                            $resetCss
                            $bodyCss
                            ${customCss ?: ""}
                        </style>
                    </head>
                    <body>
                        $body
                    </body>
                </html>
            """.trimIndent()
