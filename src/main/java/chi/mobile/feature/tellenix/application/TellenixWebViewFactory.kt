package chi.mobile.feature.tellenix.application

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.multiplatform.webview.web.PlatformWebViewParams
import kotlinx.serialization.json.Json
import tellenix.application.callback.TellenixApplicationCallback

private val callbackJson = Json { ignoreUnknownKeys = true }

/** The application page's web view: the print/PDF bridge and the page's outcome callback. */
@SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
internal fun createWebViewFactory(onCallback: (TellenixApplicationCallback) -> Unit): (Context) -> WebView = { context ->
    WebView(context).apply {
        addJavascriptInterface(TellenixWebBridge(context), "Android")
        addJavascriptInterface(
            object {
                @JavascriptInterface
                fun postMessage(message: String) {
                    val callback = callbackJson.decodeFromString(TellenixApplicationCallback.serializer(), message)
                    runOnMainThread(context) { onCallback(callback) }
                }
            },
            "TellenixApplication",
        )
    }
}

@Composable
internal fun rememberPlatformWebViewParams(): PlatformWebViewParams =
    remember { PlatformWebViewParams(chromeClient = WebChromeClient()) }
