/*
 * Holds a decoded response that reports an account's online status alongside the usual message,
 * input and output error maps, info map, debug lines and overall status.
 */
package mirivex.model

import chi.mobile.model.OnlineAccountStatus2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only onlineAccountStatus has no default, so a payload without it cannot be decoded, while any
 * other missing key falls back to null, empty or OK.
 */
@Serializable
@SerialName("chi.mobile.provider.mirivex.model.ForgotCredentialsResponse")
data class ForgotCredentialsResponse(
    val message: String? = null,
    val inputErrors: Map<String, String> = emptyMap(),
    override val outputErrors: Map<String, String> = emptyMap(),
    val outputInfo: Map<String, String> = emptyMap(),
    val debugContext: List<String> = emptyList(),

    val responseStatus: ResponseStatus2 = ResponseStatus2.OK,
    val onlineAccountStatus: OnlineAccountStatus2,
) : HasOutputErrors
