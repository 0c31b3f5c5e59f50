package app.hotel.model3

// package app.hotel.model3
public data class PaymentDetails(
	public val taxInclusive: Boolean?,
	public val centralPaymentRequired: Boolean?,
	public val paymentCards: List<app.hotel.model3.PaymentCard2>?
)
