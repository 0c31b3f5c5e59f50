package app.hotel.model3

// package app.hotel.model3
public data class TimeZoneInfo(public val location: String?)
