package app.hotel.graphql

import app.hotel.availability.GetHotelLowestLandeVoAvailabilityQuery.CheckInPolicy
import app.hotel.availability.GetHotelLowestLandeVoAvailabilityQuery.CheckOutPolicy
import app.hotel.detail.HotelSummaryFields.ParticipantDetails

/**
 * One fetchHotelSummary entry of GetHotelLowestLandeVoAvailabilityQuery: the hotel's check-in and
 * check-out policy, its currency, whether it takes direct bill, and its gallery (the HotelImages
 * fragment, read from the same object).
 */
data class HotelInfo(
    val __typename: String,
    val currencyCode: String?,
    val checkInPolicy: CheckInPolicy?,
    val checkOutPolicy: CheckOutPolicy?,
    val participantDetails: ParticipantDetails?,
    val hotelImages: HotelImages,
)
