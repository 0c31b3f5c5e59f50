package app.hotel.model

import chi.mobile.model.Charge

/**
 * Inclusive list of everything that a given room queue may be composed of. Basically, the
 * complete list of all the rooms queued for booking
 */
data class RoomQueueModel(
    val ratePlanName: String,
    val ratePlanDesc: String,
    val hotelSummary: HotelSummary,
    val rooms: Map<String, Int>,
    val roomQueueInfos: List<RoomQueueInfo>,
    val taxes: List<Charge>,
    val fees: List<Charge>
)
