package ratecriteria

import com.drabenix.android.model.Reservation
import com.drabenix.android.model.RoomInfo
import com.drabenix.android.model.pointsPlusCashRoomStayCharges
import com.drabenix.android.model.pointsRoomStayCharges
import com.drabenix.androidcommon.util.RatePlanCodes
import com.drabenix.androiddata.service.webapi.model.request.LandeVoCriteria
import com.drabenix.androiddata.service.webapi.model.request.RoomCriteria
import com.drabenix.androiddata.service.webapi.model.request.RoomStayCriteria
import configs.Configs
import org.joda.time.LocalDate

/**
 * Builds the room-rate (LandeVo) request of a hotel from what the guest searched for.
 */
object LandeVoCriteriaFactory {

    /**
     * The request for [hotelCode] over the reservation's dates, one room entry per searched room
     * with the searched occupancy. It asks for the searched rate and, once one is chosen at
     * checkout, that rate too; a signed-in member also gets the closed user group's member rate
     * and member prices. A special rate goes along as the client id. Room rate indexes are asked
     * for, since each room's rates are read through them (RoomDisplayUtil.buildRoomInfos).
     */
    @JvmStatic
    fun forReservation(
        configs: Configs,
        reservation: Reservation,
        hotelCode: String,
        isLoggedIn: Boolean,
    ): LandeVoCriteria = LandeVoCriteria().apply {
        checkInDate = LocalDate(reservation.checkin)
        checkOutDate = LocalDate(reservation.checkout)
        hotelId = hotelCode
        rooms = List(reservation.rooms.coerceAtLeast(1)) {
            RoomCriteria().apply {
                adults = reservation.adultocc
                minors = reservation.childocc
            }
        }
        ratePlans = buildList {
            add(reservation.rateCode)
            reservation.checkoutRateCode?.takeIf { it.isNotEmpty() }?.let { add(it) }
            if (isLoggedIn) {
                configs.closedUserGroup.ratePlanCode?.takeIf { it.isNotEmpty() }?.let { add(it) }
            }
        }.distinct()
        memberVersion = isLoggedIn
        isIncludeRoomRateIndexes = true
        reservation.specialRate?.takeIf { it.isNotEmpty() }?.let { clientId = it }
    }

    /**
     * The request of a new stay search: the stay's hotel, dates and rooms (copied, so the request
     * never shares them with the search), its rate plan when one was chosen, and member prices
     * when the search asked for them. Room rate indexes are asked for, as in [forReservation].
     */
    @JvmStatic
    fun forStay(stayCriteria: RoomStayCriteria): LandeVoCriteria = LandeVoCriteria().apply {
        hotelId = stayCriteria.hotelId
        checkInDate = stayCriteria.checkInDate
        checkOutDate = stayCriteria.checkOutDate
        rooms = stayCriteria.rooms.orEmpty().map { RoomCriteria(it) }
        ratePlans = listOfNotNull(stayCriteria.ratePlan?.ratePlanCode?.takeIf { it.isNotEmpty() })
        memberVersion = stayCriteria.memberVersion
        isIncludeRoomRateIndexes = true
    }

    /**
     * No rate request is made for a points rate (SRD, or points plus cash) while the guest is
     * signed out: points rates are priced for a signed-in member only. The rate chosen at checkout
     * decides when there is one, else the searched rate.
     */
    @JvmStatic
    fun shouldSkipLandeVo(rateCode: String?, checkoutRateCode: String?, isLoggedIn: Boolean): Boolean {
        val rate = checkoutRateCode?.takeIf { it.isNotEmpty() } ?: rateCode
        return !isLoggedIn && RatePlanCodes.isSrdOrPpc(rate)
    }

    /** A room can be booked with points when it offers a points or a points plus cash rate. */
    @JvmStatic
    fun isPointsEligible(roomInfo: RoomInfo): Boolean =
        roomInfo.pointsRoomStayCharges != null || roomInfo.pointsPlusCashRoomStayCharges != null
}
