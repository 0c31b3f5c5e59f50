/*
 * Serializable priced product record; decoding fails unless all six fields are present.
 */
package travelinsurance.model

import kotlinx.serialization.Serializable

@Serializable
data class Product(
    val quoteId: String,
    val offerId: String,
    val externalCode: String,
    val productCode: String,
    val productName: String,
    val totalPrice: Double
)
