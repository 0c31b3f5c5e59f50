package chi.mobile.feature.webview

/** The web view page: Loading until its HTML body has been fetched, then Loaded with it. */
sealed interface WebViewState {
    data object Loading : WebViewState

    data class Loaded(val html: String) : WebViewState
}
