package chi.feature.confirmation.main.vm

/**
 * The booked stay in numbers: rooms, guests and nights, with the description of each room's type
 * in the order the rooms were booked.
 */
data class StayDetailsModel(
    val roomCount: Int,
    val guestCount: Int,
    val nightCount: Int,
    val roomTypes: List<String>,
)
