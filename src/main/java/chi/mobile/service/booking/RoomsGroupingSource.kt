package chi.mobile.service.booking

/**
 * Groups rooms by room code, e.g. with eachCount to tally rooms per code.
 */
class RoomsGroupingSource(private val source: Iterable<Room>) : Grouping<Room, String> {

    override fun sourceIterator(): Iterator<Room> = source.iterator()

    override fun keyOf(element: Room): String = element.roomCode
}
