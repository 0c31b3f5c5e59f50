package app.hotel.model3

// package app.hotel.model3
public data class HotelType(public val adultOnly: Boolean?, public val familyFriendly: Boolean?)
