package app.model

/**
 * Why a room screen is shown: a room of a new search (Standard), a room of a reservation being
 * modified (Modify), or a room added to a reservation (AddRoom). Standard takes dates and guests
 * from the search, the others from the booking.
 */
enum class RoomConfiguration {
    Standard,
    Modify,
    AddRoom,
}
