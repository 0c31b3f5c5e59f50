package booking.request

import qx.a0_2

/**
 * Hotel, dates and rooms are required; the four other fields have defaults.
 */
public data class CreateShoppingCartRequest(
  val hotelId: String,
  val checkInDate: String,
  val checkOutDate: String,
  val roomDetails: List<AddRoomDetailRequest>,
  val companyId: a0_2<String> = a0_2.a_2.b,
  val groupCode: a0_2<String> = a0_2.a_2.b,
  val guestDetails: a0_2<GuestDetailsUpdate> = a0_2.a_2.b,
  val specialRequests: a0_2<String> = a0_2.a_2.b,
)
