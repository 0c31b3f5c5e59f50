package calendar

import kotlinx.datetime.LocalDate

/**
 * The edge argument lets start and end dates follow different rules.
 */
fun interface SelectableDates {

    /**
     * Determines whether a date is selectable or not.
     */
    fun isSelectable(position: SelectionEdge, date: LocalDate): Boolean
}
