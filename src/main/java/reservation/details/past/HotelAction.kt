/*
 * Defines the actions a past-stay screen model accepts: viewing a hotel or its invoice, saving a
 * hotel, or showing ineligibility info.
 */
package reservation.details.past

sealed interface HotelAction {
  data class ViewHotel(val hotelCode: String, val hotelName: String) : HotelAction
  data class ViewInvoice(
    val hotelCode: String,
    val brandCode: String,
    val checkInDate: String,
    val confirmationId: String,
  ) : HotelAction
  data class SaveHotel(val hotelCode: String) : HotelAction
  data object ViewStayIneligibilityInfo : HotelAction
}
