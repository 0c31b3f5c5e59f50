package app.hotel.model3

// package app.hotel.model3
public data class HotelContent(public val hotelSummaryContent: app.hotel.model3.HotelSummaryContent?)
