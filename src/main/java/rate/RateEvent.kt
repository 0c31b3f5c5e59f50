package rate

/**
 * What the rate picker's model asks its screen to do, sent as UiAction.Custom: pick a rate by its
 * code, or drop the applied client file.
 */
sealed interface RateEvent {
    data class SelectRate(val code: String) : RateEvent

    data object ClearClientFile : RateEvent
}
