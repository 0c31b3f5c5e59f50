/*
 * Handles the selectProduct navigations started by the web page's script. It passes their id to
 * the screen model and blocks the navigation; every other request is allowed to load.
 */
package app.ui.travelinsurance

import app.travel.TravelInsuranceScreen
import app.webview.intercept.RequestDecision
import app.webview.intercept.RequestInterceptor
import app.webview.intercept.WebRequest
import com.multiplatform.webview.web.WebViewNavigator

/**
 * Intercepts `exampleapp://selectProduct` URLs and passes the product id they carry to the model.
 */
class SelectProductInterceptor(private val model: TravelInsuranceScreen): RequestInterceptor {
    override fun intercept(request: WebRequest, navigator: WebViewNavigator): RequestDecision {
        val url = request.url
        return if (url.startsWith("exampleapp://selectProduct")) {
            val quoteId = url.substringAfter("id=")
            model.selectQuote(quoteId)

            RequestDecision.Reject
        } else {
            RequestDecision.Allow
        }
    }
}
