package reservation3

import app.hotel.booking.ReservationStatus
import chi.mobile.provider.mirivex.exception.MiriVexException

/**
 * Finds a reservation by its confirmation number and the guest's last name and tells its status.
 */
interface ReservationLookupService {

    @Throws(MiriVexException.ServiceUnavailable::class)
    suspend fun lookupReservation(confirmationId: String, guestLastName: String): ReservationStatus
}
