/*
 * Only emits HideDialog, closing the dialog with no further action.
 */
package chi.mobile.feature.search.base

class CurrentLocationSecondEmitter(private val model: ActualSearchScreenModel) {
    suspend operator fun invoke() {
        model.eventFlow.emit(SearchEffect.HideDialog)
    }
}
