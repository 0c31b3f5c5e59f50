package app.hotel.model3

// package app.hotel.model3
public data class ChildAge(
	public val maxChildAge: Int = 17,
	public val ageRequired: Boolean = false,
	public val childAgeTiers: List<app.hotel.model3.ChildAgeTier> = emptyList()
)
