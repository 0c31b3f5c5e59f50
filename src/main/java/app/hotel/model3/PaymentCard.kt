package app.hotel.model3

// package app.hotel.model3
public data class PaymentCard(public val code: String?, public val name: String?)
