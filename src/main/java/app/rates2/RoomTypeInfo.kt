/*
 * A room type's code, with its date spans and room notes.
 */
package app.rates2

import chi.mobile.model.DateSpan2

interface RoomTypeInfo {
    val roomTypeItems: List<DateSpan2>
    val code: String
    val roomNotes: List<String>
}
