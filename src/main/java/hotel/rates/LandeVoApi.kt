/*
 * Declares a suspending lookup of room rates for one room and hotel, given stay dates, guest and
 * room counts and rate plan filters, which returns a LandeVoResponse.
 */
package hotel.rates

import kotlinx.datetime.LocalDate

interface LandeVoApi {
    suspend fun getLandeVo(
        roomCode: String,
        hotelCode: String,
        adults: Int,
        minors: Int,
        rooms: Int,
        checkInDate: LocalDate,
        checkOutDate: LocalDate,
        ratePlanCodes: List<String>,
        ratePlanCategories: List<String>,
        clientFileId: String? = null,
        ageOfMinors: List<Int> = listOf(),
        offerCode: String? = null,
        couponCode: String? = null,
    ): LandeVoResponse
}
