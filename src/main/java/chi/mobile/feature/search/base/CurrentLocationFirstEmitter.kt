/*
 * Hides the dialog, then opens the app settings through searchState.
 */
package chi.mobile.feature.search.base

class CurrentLocationFirstEmitter(private val model: ActualSearchScreenModel) {
    suspend operator fun invoke() {
        model.eventFlow.emit(SearchEffect.HideDialog)
        model.searchState.openAppSettings()
    }
}
