/*
 * Carries the input for creating a shopping cart; only the hotel, the stay dates and the room
 * entries are required.
 */
package booking.request

import com.apollographql.apollo.api.Optional

/**
 * Optional fields default to Optional.Absent, so callers can leave them out.
 */
public data class CreateShoppingCartRequest(
  val hotelId: String,
  val checkInDate: String,
  val checkOutDate: String,
  val roomDetails: List<AddRoomDetailRequest>,
  val companyId: Optional<String?> = Optional.Absent,
  val groupCode: Optional<String?> = Optional.Absent,
  val guestDetails: Optional<GuestDetailsUpdate?> = Optional.Absent,
  val specialRequests: Optional<String?> = Optional.Absent,
)
