package chi.mobile.feature.property.screen

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.screenkey.ScreenKey
import webview.ChoiceWebView

/**
 * Screen composable to display the virtual tour URL
 * within a web view.
 *
 * @param url The URL of the virtual tour page to load.
 */
data class PropertyVirtualTourScreen(val url: String) : ScreenKey {
    /**
     * The url goes straight to the web view; this screen key has no scaffold title.
     */
    @Composable
    override fun Content() {
        ChoiceWebView(
            url = url,
            modifier = Modifier
                .fillMaxSize(),
        )
    }
}
