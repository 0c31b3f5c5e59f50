package strings

object Res {
    object string {
        val room_occupancy_exceeded: Int = R.string.room_occupancy_exceeded
        val room_occupancy_limit: Int = R.string.room_occupancy_limit
    }
}
