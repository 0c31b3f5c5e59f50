/*
 * Declares a suspending lookup that returns a Hotel for an id, with optional stay dates, business
 * function and extra attributes to include.
 */
package chi.feature.checkout.ui

import com.drabenix.androiddata.service.webapi.model.Hotel
import com.drabenix.androiddata.service.webapi.model.enums.HotelOptionalAttribute
import org.joda.time.LocalDate

interface HotelDataSource {
    /**
     * Thanks to the defaults, callers may pass only hotelId.
     */
    suspend fun getHotel(
        hotelId: String,
        checkInDate: LocalDate? = null,
        checkOutDate: LocalDate? = null,
        businessFunction: String? = null,
        include: Set<HotelOptionalAttribute> = emptySet()
    ): Hotel
}
