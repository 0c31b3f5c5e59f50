/*
 * Kotlin Grouping over rooms keyed by roomCode, for example to count rooms per code.
 */
package chi.mobile.service.booking

class RoomsGroupingSource(private val source: Iterable<Room2>) : Grouping<Room2, String> {

    override fun sourceIterator(): Iterator<Room2> = source.iterator()

    override fun keyOf(element: Room2): String = element.roomCode
}
