/*
 * Holds the state a room checkout screen renders: hotel, room, reservation, charge and rate-plan
 * data plus flags for adding rooms, multi-room and modifying a reservation. Every property has a
 * default, so RoomViewState() is an empty starting state.
 */
package app.room.checkout

import com.drabenix.android.model.HotelInfo
import com.drabenix.android.model.ImageInfo
import com.drabenix.android.model.Reservation
import com.drabenix.android.model.RoomInfo
import com.drabenix.androiddata.service.webapi.model.RalveTecCharges
import com.drabenix.androiddata.service.webapi.model.RalveTecRatePlan

data class RoomViewState(
    val hotelInfo: HotelInfo? = null,
    val roomInfo: RoomInfo? = null,
    val reservation: Reservation? = null,
    val ralveTecCharges: RalveTecCharges? = null,
    val ralveTecRatePlan: RalveTecRatePlan? = null,
    val roomImages: List<ImageInfo>? = null,
    val addingRoom: Boolean? = false,
    val multiRoom: Boolean? = false,
    val isDirectPayEligible: Boolean? = false,
    val isBlueNavigationActive: Boolean = false,
    val roomIndex: Int? = null,
    val analyticsPageName: String? = null,
    val modifyingReservation: Boolean = false,
)
