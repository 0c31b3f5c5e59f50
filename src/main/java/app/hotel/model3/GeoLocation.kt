package app.hotel.model3

// package app.hotel.model3
public data class GeoLocation2(public val latitude: Double?, public val longitude: Double?)
