package app.state2

import app.search.model.ReservationSummary2

/**
 * A list of stays with where its loading stands. Loading and Error keep the last items, so the list
 * stays visible while a request runs or after it failed.
 */
sealed interface ListState {
    val items: List<ReservationSummary2>

    /** Destructures a state to its items, as in `{ (current), (upcoming) -> }`. */
    operator fun component1(): List<ReservationSummary2> = items

    /** The same kind of state, holding only the items that match [predicate]. */
    fun filter(predicate: (ReservationSummary2) -> Boolean): ListState = when (this) {
        is ListStateData -> copy(items = items.filter(predicate))
        is ListStateLoading -> copy(items = items.filter(predicate))
        is ListStateError -> copy(items = items.filter(predicate))
    }

    data class ListStateData(override val items: List<ReservationSummary2> = emptyList()) : ListState

    data class ListStateLoading(override val items: List<ReservationSummary2> = emptyList()) : ListState

    data class ListStateError(override val items: List<ReservationSummary2> = emptyList()) : ListState
}
