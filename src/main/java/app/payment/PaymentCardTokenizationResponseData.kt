/*
 * Serializable tokenization result with a token, key alias, timestamp and signature; every field
 * defaults to null, so absent keys still decode.
 */
package app.payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("chi.mobile.service.pt.model.PaymentCardTokenizationResponseData")
data class PaymentCardTokenizationResponseData(
    val keyAlias: String? = null,
    val responseTimeStamp: String? = null,
    val responseSignature: String? = null,
    val token: String? = null,
)
