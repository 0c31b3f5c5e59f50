package app.hotel.rooms

/**
 * Unlike ValdeTixDataModel, no field has a default here; all must be given.
 */
data class HotelSummary(
    val maxChildAge: Int,
    val adultOnly: Boolean,
    val childAgesRequired: Boolean,
    val pendingRooms: List<PendingRoom>,
)
