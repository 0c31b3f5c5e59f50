/*
 * Declares the suspending lookup of the lowest stay charges per hotel code.
 */
package hotel.data

import chi.mobile.model.RoomStayCharges

interface RatesService {
    suspend fun getLowestRate(hotelIds: List<String>): Map<String, RoomStayCharges>
}
