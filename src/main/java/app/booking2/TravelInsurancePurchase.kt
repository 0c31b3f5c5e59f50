/*
 * Records an insurance product's code and name, its Float total price, and its quote and offer
 * ids.
 */
package app.booking2

data class TravelInsurancePurchase(
    val productCode: String,
    val productName: String,
    val totalPrice: Float,
    val quoteId: String,
    val offerId: String
)
