package ratecriteria

import com.drabenix.android.model.Reservation
import com.drabenix.androiddata.service.webapi.model.request.LandeVoCriteria
import com.drabenix.androiddata.service.webapi.model.request.RoomCriteria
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
     * and member prices. A special rate goes along as the client id.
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
        reservation.specialRate?.takeIf { it.isNotEmpty() }?.let { clientId = it }
    }
}
