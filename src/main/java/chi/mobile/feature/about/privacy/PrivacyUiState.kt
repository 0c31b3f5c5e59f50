/*
 * Privacy screen state: loading, or ready with a url and a country list.
 */
package chi.mobile.feature.about.privacy

sealed interface PrivacyUiState {
    data object Loading : PrivacyUiState
    data class Ready(
        val url: String,
        val countries: List<String>,
    ) : PrivacyUiState
}
