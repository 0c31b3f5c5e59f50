package strings

object Res {
    object string
}

val Res.string.room_occupancy_exceeded: Int get() = R.string.room_occupancy_exceeded
val Res.string.room_occupancy_limit: Int get() = R.string.room_occupancy_limit
