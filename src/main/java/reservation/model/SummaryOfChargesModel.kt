/*
 * Groups the inputs for a charges summary; only the rate plan detail and reservation charges are
 * required, while currency and insurance default to null and taxes to empty.
 */
package reservation.model

import app.hotel.booking.RatePlanDetail
import app.hotel.booking.ReservationCharges as ReservationCharges2
import chi.mobile.model.Charge
import chi.mobile.model.Currency2
import chi.mobile.model.TravelInsurance

data class SummaryOfChargesModel(
    val currency: Currency2? = null,
    val ratePlanDetail: RatePlanDetail,
    val reservationCharges: ReservationCharges2,
    val travelInsurance: TravelInsurance? = null,
    val taxes: List<Charge> = emptyList(),
)
