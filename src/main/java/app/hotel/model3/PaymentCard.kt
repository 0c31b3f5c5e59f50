package app.hotel.model3

// package app.hotel.model3
public data class PaymentCard2(public val code: String?, public val name: String?)
