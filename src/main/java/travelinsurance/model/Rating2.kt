/*
 * Serializable rating whose fields default to zero when their key is absent, yet stay null when
 * sent as null.
 */
package travelinsurance.model

import kotlinx.serialization.Serializable

@Serializable
data class Rating2(
    val recommends: Int? = 0 ,
    val reviews: Int?  = 0 ,
    val value: Float? = 0.0f,
    val maxValue: Float? = 0.0f
)
