/*
 * Serializable quote response; no field has a default, so decoding fails when any of its six keys
 * is missing.
 */
package travelinsurance.model

import kotlinx.serialization.Serializable

@Serializable
data class QuoteResponse(
    val output: String,
    val products: List<Product>,
    val offers: List<Offer>,
    val cxid: String,
    val responseId: String,
    val treatmentId: String
)
