/*
 * Contract for screen models that expose a flow of WebViewState.
 */
package chi.mobile.feature.webview

import cafe.adriel.voyager.core.model.ScreenModel
import kotlinx.coroutines.flow.Flow

interface WebViewScreenModel : ScreenModel {
    val state: Flow<WebViewState>
}
