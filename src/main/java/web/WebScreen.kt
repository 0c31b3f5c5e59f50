package web

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cafe.adriel.voyager.core.screen.Screen
import com.multiplatform.webview.web.WebView
import com.multiplatform.webview.web.rememberWebViewStateWithHTMLData

/**
 * A full-screen web view of the given HTML document, such as a gift card's terms and conditions.
 */
class WebScreen(private val html: String) : Screen {
    @Composable
    override fun Content() {
        WebView(
            state = rememberWebViewStateWithHTMLData(html),
            modifier = Modifier.fillMaxSize(),
        )
    }
}
