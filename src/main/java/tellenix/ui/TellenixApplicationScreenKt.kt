/*
 * Shows the model's URL in a full-size web view with JavaScript and DOM storage turned on. Every
 * request passes through an interceptor. Redirects are handed to the shared action handler and
 * blocked, so the page never follows them itself, while other loads proceed. Callbacks from the
 * page reach the model through onApplicationCallback, which is given to the web view factory.
 */
package tellenix.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import app.action.LocalActionHandler

import app.webview.intercept.RequestDecision
import app.webview.intercept.RequestInterceptor
import app.webview.intercept.WebRequest
import chi.mobile.feature.tellenix.application.TellenixApplicationContract
import chi.mobile.feature.tellenix.application.createWebViewFactory
import chi.mobile.feature.tellenix.application.rememberPlatformWebViewParams

import com.multiplatform.webview.web.WebView
import com.multiplatform.webview.web.WebViewNavigator
import com.multiplatform.webview.web.rememberWebViewNavigator
import com.multiplatform.webview.web.rememberWebViewState

@Composable
internal fun TellenixApplicationScreen(model: TellenixApplicationContract) {
    val actionHandler = LocalActionHandler.current
  
    val state = rememberWebViewState(
        url = model.url(),
    ).apply {
        webSettings.isJavaScriptEnabled = true
        webSettings.androidWebSettings.domStorageEnabled = true
    }
  
    // The interceptor captures actionHandler from composition, so it calls whichever handler
    // LocalActionHandler provided at this point.
    val navigator = rememberWebViewNavigator(requestInterceptor = object : RequestInterceptor {
            
            override fun intercept(request: WebRequest, navigator: WebViewNavigator): RequestDecision {
                // When request.isRedirect holds, request.url goes to the action handler; other requests
                // get RequestDecision.Allow instead.
                return if (request.isRedirect) {
                    actionHandler(request.url)
                    // Rejecting stops the web view from loading the redirect target after the
                    // handler has taken it.
                    RequestDecision.Reject
                } else {
                    RequestDecision.Allow
                }
            }
        }
    )
  
    WebView(
        state = state,
        navigator = navigator,
        modifier = Modifier.fillMaxSize(),
        platformWebViewParams = rememberPlatformWebViewParams(),
        webViewFactory = createWebViewFactory(model::onApplicationCallback),
    )
}
