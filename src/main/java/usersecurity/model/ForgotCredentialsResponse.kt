/*
 * Defines a serializable web API response that, besides the shared error, info, debug and status
 * fields, carries an online account status.
 */
package usersecurity.model

import chi.mobile.model.OnlineAccountStatus
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import webapi.model.WebApiResponse
import webapi.model.ResponseStatus

/**
 * Only onlineAccountStatus has no default, so decoding a payload without it fails, while the
 * serial name stays fixed if the class moves.
 */
@Serializable
@SerialName("chi.mobile.provider.webapi.usersecurity.model.ForgotCredentialsResponse")
data class ForgotCredentialsResponse(
        override val inputErrors: Map<String, String> = emptyMap(),
        override val outputErrors: Map<String, String> = emptyMap(),
        override val outputInfo: Map<String, String> = emptyMap(),
        override val debugContext: List<String> = emptyList(),
        override val status: ResponseStatus = ResponseStatus.OK,
        val onlineAccountStatus: OnlineAccountStatus
) : WebApiResponse
