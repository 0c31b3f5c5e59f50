/*
 * Holds optional rollaway and crib complement rates plus strikethrough details; only
 * strikethroughDetails is public.
 */
package chi.mobile.model

import app.hotel.booking.RoomComplementRate

data class AvailabilityDetails(
    private val rollawayComplement: RoomComplementRate?,
    private val cribComplement: RoomComplementRate?,
    val strikethroughDetails: StrikethroughDetails?
)
