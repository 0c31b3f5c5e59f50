/*
 * Lets a web view's first main-frame navigation load, then turns each later main-frame navigation
 * into an action: the URL is resolved against the base URL, passed to the action handler, and the
 * load is rejected.
 */
package webview

import app.action.ActionHandler
import com.multiplatform.webview.web.WebViewNavigator
import app.webview.intercept.RequestDecision
import app.webview.intercept.RequestInterceptor
import app.webview.intercept.WebRequest
import util.ReservationStatusChecks

class ActionUrlInterceptor(
    private val baseUrl: String?,
    private val actionHandler: ActionHandler,
) : RequestInterceptor {

    // The first matching request is let through; every later one is handed to the action handler.
    private var initialLoad = true

    override fun intercept(
        request: WebRequest,
        navigator: WebViewNavigator
    ): RequestDecision {
        if (request.isForMainFrame) {
            if (initialLoad) {
                initialLoad = false
            } else {
                val action = ReservationStatusChecks.resolveUrl(request.url, baseUrl)
                actionHandler.invoke(action)
                return RequestDecision.Reject
            }
        }
        // Requests that are not for the main frame always pass, whatever the state of initialLoad.
        return RequestDecision.Allow
    }
}
