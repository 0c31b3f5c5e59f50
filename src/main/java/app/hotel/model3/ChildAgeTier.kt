package app.hotel.model3

// package app.hotel.model3
public data class ChildAgeTier(public val maxAge: Int?, public val minAge: Int?, public val tierCode: String?)
