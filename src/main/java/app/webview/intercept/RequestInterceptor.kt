package app.webview.intercept

import com.multiplatform.webview.web.WebViewNavigator

/**
 * Decides, for a web view request, whether it is allowed, rejected or replaced by another request.
 */
fun interface RequestInterceptor {
    /**
     * Called once per request and must return exactly one decision.
     */
    fun intercept(request: WebRequest, navigator: WebViewNavigator): RequestDecision
}
