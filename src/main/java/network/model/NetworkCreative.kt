/*
 * Serializable creative payload with no defaults, so decoding fails if any property is absent.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class NetworkCreative(
    val referralCreativeId: String,
    val instanceGuid: String,
    val token: String,
    val responseOptions: Map<String, ResponseOption>,
    val copy: Map<String, String>
)
