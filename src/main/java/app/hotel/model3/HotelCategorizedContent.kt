package app.hotel.model3

// package app.hotel.model3
public data class HotelCategorizedContent(
	public val key: String? = null,
	public val detailsList: List<app.hotel.model3.HotelContentDetailItem> = emptyList()
)
