/*
 * Holds the details of a current stay. guestLastName is private, but it still counts in equals,
 * hashCode and copy.
 */
package stay

import ui.displaytext.DisplayText
import app.hotel5.HotelInfo2 as HotelInfo
import app.banner.model.ImageSource

data class CurrentStayDetailModel(
    val smsNumber: String?,
    val confirmationId: String,
    val checkOutLabel: String,
    private val guestLastName: String,
    val alerts: DisplayText,
    val coverImage: ImageSource,
    val hotelInfo: HotelInfo
)
