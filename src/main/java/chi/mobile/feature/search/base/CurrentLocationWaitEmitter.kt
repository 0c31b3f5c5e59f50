/*
 * Only emits HideDialog on the model's eventFlow and changes nothing else.
 */
package chi.mobile.feature.search.base

class CurrentLocationWaitEmitter(private val model: ActualSearchScreenModel) {
    suspend operator fun invoke() {
        model.eventFlow.emit(SearchEffect.HideDialog)
    }
}
