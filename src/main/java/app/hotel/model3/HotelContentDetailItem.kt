package app.hotel.model3

// package app.hotel.model3
public data class HotelContentDetailItem(public val name: String?)
