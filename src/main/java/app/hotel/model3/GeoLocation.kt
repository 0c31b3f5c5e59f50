package app.hotel.model3

// package app.hotel.model3
public data class GeoLocation(public val latitude: Double?, public val longitude: Double?)
