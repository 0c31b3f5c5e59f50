/*
 * Fetches the page for key when collected and emits its body HTML once as Loaded; a null page
 * emits nothing.
 */
package chi.mobile.feature.webview

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.pages.PageRemoteService

class ActualWebViewScreenModel(
    val key: String,
    private val contentService: PageRemoteService,
) : WebViewScreenModel {
    override val state: Flow<WebViewState> = flow {
        contentService.fetchPage(key)?.let {
            emit(WebViewState.Loaded(it.bodyHtml.orEmpty()))
        }
    }
}
