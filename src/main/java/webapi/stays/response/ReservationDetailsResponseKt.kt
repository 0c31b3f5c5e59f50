/*
 * Converts a web API reservation-details response into the app.search model. convertWrapper maps
 * the hotel summary and passes the reservation to convertDetails. convertDetails converts each
 * room through convertRoom and the guest through mapHeader. Currency codes at both the reservation
 * and the room level are looked up through the ProviderLookupApi passed down this chain. All
 * functions are suspend, so they must be called from a coroutine.
 */
package webapi.stays.response

import app.provider.ProviderLookupApi
import app.search.model.Guest2
import app.search.model.Hotel as HotelDetails
import app.search.model.Reservation as Reservation2
import app.search.model.ReservationDetails
import app.search.model.Room2
import chi.mobile.model.Currency
import chi.mobile.model.RoomStayCharges2

suspend fun WebApiGuest.mapHeader(): Guest2 {
    return with(receiver = this) {
        // The model's phone field is filled only from the guest's homePhone.
        Guest2(
            guestId = guestId,
            firstName = firstName,
            lastName = lastName,
            loyaltyProgramId = loyaltyProgramId,
            loyaltyAccountNumber = loyaltyAccountNumber,
            address = address,
            email = email,
            phone = homePhone,
        )
    }
}

suspend fun WebApiHotel.mapSummary(): HotelDetails{
    return with(receiver = this) {
        HotelDetails(
            id = id,
            name = name,
            brandCode = brandCode,
            productCode = productCode,
            address = address,
            checkIn = checkIn,
            checkOut = checkOut,
            timezoneLocation = timezoneLocation,
        )
    }
}

suspend fun WebApiReservation.convertDetails(
    configsService: ProviderLookupApi
): Reservation2 {
    return with(receiver = this) {
        // Rooms are converted one after another in list order, and each looks up its own currency,
        // so a list of n rooms can make up to n getCurrency calls before the reservation-level
        // one.
        val rooms: List<Room2> = rooms.map { webApiRoom -> webApiRoom.convertRoom(configsService) }
        // A null currencyCode skips the lookup and leaves currency null; otherwise the result of
        // getCurrency is used as returned.
        val currency: Currency? = currencyCode?.let { configsService.getCurrency(it) }
        val guest: Guest2 = guest.mapHeader()
        Reservation2(
            contextId = contextId,
            checkInDate = checkInDate,
            checkOutDate = checkOutDate,
            rooms = rooms,
            totalBeforeTax = totalBeforeTax,
            totalAfterTax = totalAfterTax,
            totalPoints = totalPoints,
            currency = currency,
            guaranteeMethod = guaranteeMethod,
            creditCardType = creditCardType,
            creditCardTypeName = creditCardTypeName,
            creditCardName = creditCardName,
            creditCardNumber = creditCardNumber,
            centrallyDirectBillChargeType = centrallyDirectBillChargeType,
            guest =  guest,
        )
    }
}

suspend fun WebApiReservationDetailsResponse.convertWrapper(
    configsService: ProviderLookupApi
): ReservationDetails {
    // The labelled receiver is the response itself, so hotel and reservation come from it.
    return with(receiver = this@convertWrapper){
        ReservationDetails(
            hotel = hotel.mapSummary(),
            reservation = reservation.convertDetails(
                configsService = configsService
            )
        )
    }
}

suspend fun WebApiRoom.convertRoom(configsService: ProviderLookupApi): Room2{
    return with(receiver = this) {
        val currency: Currency? = currencyCode?.let{currencyCode ->
            configsService.getCurrency(currencyCode)
        }
        // Field names change here: strikeThroughPrice becomes strikeThroughAmount,
        // strikeThroughValue becomes strikeThroughPoints, and beforeTax, afterTax and points
        // become the totals.
        val roomStayCharges = RoomStayCharges2(
            startDate = startDate,
            endDate = endDate,
            nights = nights,
            ratePlanCode = ratePlanCode,
            avgNightlyBeforeTax = avgNightlyBeforeTax,
            avgNightlyPoints = avgNightlyPoints,
            avgNightlyAfterTax = avgNightlyAfterTax,
            strikeThroughAmount = strikeThroughPrice,
            strikeThroughPoints = strikeThroughValue,
            totalBeforeTax = beforeTax,
            totalAfterTax = afterTax,
            totalPoints = points,
            currency = currency
        )

        // The room's code comes from roomCode, and its charges are nested rather than kept as flat
        // fields.
        Room2(
            code = roomCode,
            description = description,
            adults = adults,
            minors = minors,
            roomStayCharges = roomStayCharges
        )
    }
}
