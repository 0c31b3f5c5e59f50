/*
 * Shows a page as HTML in a web view once its screen model emits it. The model comes from Koin
 * with the screen key and is held by the navigator. Whether a title was given picks both the
 * loading UI and whether the page sits in a titled scaffold.
 */
package chi.mobile.feature.webview

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.core.model.rememberNavigatorScreenModel
import org.koin.compose.getKoin
import chi.feature.base.ui.LoadingDialogWithText
import app.design.modifier.screenPadding
import org.koin.core.parameter.parametersOf
import scaffold.BasicScaffold
import ui.displaytext.DisplayText
import theme.AppTheme
import webview.ChoiceWebView

class WebViewScreen(
    private val screenKey: String,
    private val screenTitle: String?,
) : Screen {
    @Composable
    override fun Content() {
        val navigator = requireNotNull(LocalNavigator.current)
        val koin = getKoin()
        // Tagging by screenKey keeps one model per key within the navigator, so screens with
        // different keys never share a fetched page.
        val model = navigator.rememberNavigatorScreenModel(tag = screenKey) {
            // The key reaches the destructured key parameter of the factory in webViewModule.
            koin.get<WebViewScreenModel> { parametersOf(screenKey) }
        }
        // Loading shows until the flow emits; if the fetch returns null, the flow ends without
        // emitting and the screen stays on Loading.
        val state by model.state.collectAsState(WebViewState.Loading)

        when (val currentState = state) {
            is WebViewState.Loading -> if (screenTitle != null) {
                LoadingDialogWithText(text = null)
            } else {
                // Untitled screens show a centred spinner in a box held to a 2:1 width-to-height
                // ratio.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .systemBarsPadding()
                        .screenPadding(bottom = AppTheme.spacing.medium)
                        .aspectRatio(2f),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator(color = AppTheme.colors.content.primary)
                }
            }
            is WebViewState.Loaded -> if (screenTitle != null) {
                BasicScaffold(
                    title = { DisplayText.fromString(screenTitle) },
                ) {
                    ChoiceWebView(html = currentState.html, modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp))
                }
            } else {
                ChoiceWebView(html = currentState.html, modifier = Modifier.fillMaxSize())
            }
        }

    }
}
