package webview

import app.action.ActionHandler
import com.multiplatform.webview.web.WebViewNavigator
import request.InterceptResult
import request.RequestInterceptor
import request.WebRequest
import util.ReservationStatusChecks

class ActionUrlInterceptor(
    private val baseUrl: String?,
    private val actionHandler: ActionHandler,
) : RequestInterceptor {

    // The first matching request is let through; every later one is handed to the action handler.
    private var initialLoad = true

    override fun onInterceptUrlRequest(
        request: WebRequest,
        navigator: WebViewNavigator
    ): InterceptResult {
        if (request.c()) {
            // The flag is never reset, so each instance lets at most one matching request through.
            if (initialLoad) {
                initialLoad = false
            } else {
                val action = ReservationStatusChecks.resolveUrl(request.b(), baseUrl)
                actionHandler.invoke(action)
                // Intercepted keeps the web view from navigating, and the action handler decides
                // what happens instead.
                return InterceptResult.Intercepted
            }
        }
        return InterceptResult.Continue
    }
}
