package app.hotel.model3

// package app.hotel.model3
public data class HotelSummaryContent(
	public val title: String?,
	public val bodyHtml: String?,
	public val additionalBodyHtml: String?,
	public val highlightsHtml: String?
)
