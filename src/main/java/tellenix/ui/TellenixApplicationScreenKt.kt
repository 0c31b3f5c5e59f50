package tellenix.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import app.action.LocalActionHandler

import chi.mobile.feature.tellenix.application.TellenixApplicationModel
import chi.mobile.feature.tellenix.application.createWebViewFactory
import chi.mobile.feature.tellenix.application.rememberPlatformWebViewParams

import com.multiplatform.webview.web.WebView
import com.multiplatform.webview.web.WebViewNavigator
import com.multiplatform.webview.web.rememberWebViewNavigator
import com.multiplatform.webview.web.rememberWebViewState

@Composable
internal fun TellenixApplicationScreen(model: TellenixApplicationModel) {
    // Read during composition, so intercepted requests go to the action handler supplied by the
    // surrounding UI.
    val actionHandler = LocalActionHandler.current
  
    val state = rememberWebViewState(
        url = model.url(),
    ).apply {
        webSettings.i(true)
        webSettings.c().q(true)
    }
  
    val navigator = rememberWebViewNavigator(requestInterceptor = object : hb0.a_2 {
            
            override fun a(request: hb0.b_2, navigator: WebViewNavigator): hb0.c_2 {
                // When request.c() holds, request.b() goes to the action handler; other requests
                // get hb0.c_2.a_2 instead.
                return if (request.c()) {
                    actionHandler(request.b())
                    hb0.c_2.c_3
                } else {
                    hb0.c_2.a_2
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
