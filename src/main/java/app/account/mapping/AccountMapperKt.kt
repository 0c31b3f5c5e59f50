/*
 * Converts a web API reservation summary into the ReservationSummary2 model, copying most fields
 * straight across and filling missing values with defaults.
 */
package app.account.mapping

import decimal.orZero
import app.search.model.ReservationSummary2

internal fun WebApiReservationSummary.toAccount() = ReservationSummary2(
	confirmationId = confirmationId,
	cancellationId = cancellationId,
	reservationStatus = reservationStatus,
	checkInStatus = checkInStatus,
	checkInDate = checkInDate,
	checkInTime = checkInTime,
	checkOutDate = checkOutDate,
	checkOutTime = checkOutTime,
	nights = nights,
	numberOfRooms = numberOfRooms,
	hotelId = hotelId,
	hotelName = hotelName.orEmpty(),
	hotelBrandCode = brandCode,
	hotelProductCode = productCode,
	hotelLat = latitude?.toDouble() ?: 0.0,
	hotelLng = longitude?.toDouble() ?: 0.0,
	hotelAddress = address,
	hotelPhone = phone,
	guestLastName = lastName.orEmpty(),
	pointsEarned = pointsEarned.orZero(),
)
