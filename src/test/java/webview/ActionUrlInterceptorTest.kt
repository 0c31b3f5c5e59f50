package webview

import actions.Action
import app.action.ActionHandler
import app.webview.intercept.RequestDecision
import app.webview.intercept.WebRequest
import com.multiplatform.webview.web.WebViewNavigator
import org.junit.Assert.assertEquals
import org.junit.Test

/** The app's web views load their own page, and hand each later link to the app as an action. */
class ActionUrlInterceptorTest {
    private fun request(url: String, mainFrame: Boolean = true) = WebRequest(url, emptyMap(), mainFrame, false, "GET")

    @Test
    fun theFirstPageLoadsAndLaterLinksBecomeActions() {
        val actions = mutableListOf<Action>()
        val interceptor = ActionUrlInterceptor("https://www.booking.example/app/", ActionHandler { actions += it; true })
        val navigator = WebViewNavigator(interceptor)

        assertEquals(RequestDecision.Allow, interceptor.intercept(request("https://www.booking.example/app/"), navigator))
        assertEquals(RequestDecision.Allow, interceptor.intercept(request("https://www.booking.example/ad", mainFrame = false), navigator))
        assertEquals(RequestDecision.Reject, interceptor.intercept(request("https://www.booking.example/app/terms"), navigator))
        assertEquals(listOf<Action>(Action.OpenUrl("https://www.booking.example/app/terms")), actions)
    }
}
