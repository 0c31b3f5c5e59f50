/*
 * Holds a decision-recording request as a serializable data class with seven required fields.
 */
package travelinsurance.model

import kotlinx.serialization.Serializable

/**
 * No field has a default or is nullable, so decoding fails if any field is missing or null.
 */
@Serializable
data class RecordDecisionRequest(
    val cxid: String,
    val responseId: String,
    val productCode: String,
    val totalPrice: Double,
    val offerId: String,
    val quoteId: String,
    val status: String
)
