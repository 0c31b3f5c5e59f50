package app.hotel.model3

// package app.hotel.model3
public data class CheckInPolicy(public val time: String?, public val unrestricted: Boolean?)
