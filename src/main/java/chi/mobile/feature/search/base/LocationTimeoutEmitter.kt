package chi.mobile.feature.search.base

class LocationTimeoutEmitter(private val model: ActualSearchScreenModel) {
    suspend operator fun invoke() {
        // A timeout only hides the dialog; nothing is retried here.
        model.eventFlow.emit(SearchEffect.HideDialog)
    }
}
