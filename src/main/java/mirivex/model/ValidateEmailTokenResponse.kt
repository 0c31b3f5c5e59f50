/*
 * Holds a decoded response that returns an email address plus the same message, error, info, debug
 * and status fields as the other response models.
 */
package mirivex.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only email has no default, so a payload without it fails to decode; an omitted responseStatus
 * becomes OK.
 */
@Serializable
@SerialName("chi.mobile.provider.mirivex.model.ValidateEmailTokenResponse")
data class ValidateEmailTokenResponse(
    val message: String? = null,
    val inputErrors: Map<String, String> = emptyMap(),
    override val outputErrors: Map<String, String> = emptyMap(),
    val outputInfo: Map<String, String> = emptyMap(),
    val debugContext: List<String> = emptyList(),

    val responseStatus: ResponseStatus2 = ResponseStatus2.OK,
    val email: String,
) : HasOutputErrors
