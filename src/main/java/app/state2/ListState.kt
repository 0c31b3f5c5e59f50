package app.state2

import app.search.model.ReservationSummary2

/**
 * A list of stays with where its loading stands. Loading and Error keep the last items, so the list
 * stays visible while a request runs or after it failed.
 */
sealed interface ListState {
    val items: List<ReservationSummary2>

    data class ListStateData(override val items: List<ReservationSummary2> = emptyList()) : ListState

    data class ListStateLoading(override val items: List<ReservationSummary2> = emptyList()) : ListState

    data class ListStateError(override val items: List<ReservationSummary2> = emptyList()) : ListState
}
