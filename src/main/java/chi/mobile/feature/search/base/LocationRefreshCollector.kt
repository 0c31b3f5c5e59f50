/*
 * Hides the dialog, then opens the device location settings through locationManager.
 */
package chi.mobile.feature.search.base

class LocationRefreshCollector(private val model: ActualSearchScreenModel) {
    suspend operator fun invoke() {
        model.eventFlow.emit(SearchEffect.HideDialog)
        model.locationManager.openLocationSettings()
    }
}
