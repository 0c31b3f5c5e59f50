package chi.mobile.feature.property.screen

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.multiplatform.webview.web.rememberWebViewState
import ui.displaytext.DisplayText
import app.screens.ScreenRegistry
import app.mvi.ScaffoldScreen
import webview.ChoiceWebView

/**
 * Screen to display the property reviews within a web view.
 *
 * @param url The URL of the property reviews page to load.
 */
data class PropertyReviewsScreen(val url: String) : ScaffoldScreen() {
    @Composable
    override fun ScaffoldContent() {
        // Both settings calls are applied to this state before it is handed to the web view.
        val state = rememberWebViewState(url)
        state.webSettings.isJavaScriptEnabled = true
        state.webSettings.androidWebSettings.domStorageEnabled = true
        ChoiceWebView(
            webViewState = state,
            modifier =
                Modifier
                    .fillMaxSize(),
        )
    }

    /**
     * The title is one fixed resource for every url, not taken from the loaded page.
     */
    override fun getTitle(): DisplayText {
        return DisplayText.fromResource(ScreenRegistry.reviewsTitle)
    }
}
