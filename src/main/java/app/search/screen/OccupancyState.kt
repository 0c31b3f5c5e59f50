/*
 * Keeps the room, adult and minor counts of a search as form fields, each bounded by a range, and
 * registers a handler for three reset events when the form is built.
 */
package app.search.screen

import form.field.Form
import form.field.RangeField

class OccupancyState(
    initialRooms: Int = 1,
    initialAdults: Int = 1,
    initialMinors: Int = 0,
) : Form<Any>() {

    /**
     * Ranges: rooms 1..9, adults 1..6, minors 0..6.
     */
    val rooms: RangeField<Int> = rangeField(initialRooms, 1..9)

    val adults: RangeField<Int> = rangeField(initialAdults, 1..6)

    val minors: RangeField<Int> = rangeField(initialMinors, 0..6)

    init {
        addValidation(RoomsReset) { onRoomsReset() }
        addValidation(AdultsReset) { onAdultsReset() }
        addValidation(MinorsReset) { onMinorsReset() }
    }

    // These events are registered but need no extra handling.
    private fun onRoomsReset() = Unit

    private fun onAdultsReset() = Unit

    private fun onMinorsReset() = Unit
}
