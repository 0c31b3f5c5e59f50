/*
 * Holds the serializable result of validating an email token: the shared WebApiResponse errors,
 * info, debug context and status, which default to empty or OK, plus a guest profile.
 */
package usersecurity.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import webapi.model.WebApiResponse
import webapi.model.ResponseStatus

/**
 * The SerialName sets the name kotlinx.serialization records for this class, apart from its Kotlin
 * package.
 */
@Serializable
@SerialName("chi.mobile.provider.webapi.usersecurity.model.ValidateEmailTokenResponse")
data class ValidateEmailTokenResponse(
        override val inputErrors: Map<String, String> = mapOf(),
        override val outputErrors: Map<String, String> = mapOf(),
        override val outputInfo: Map<String, String> = mapOf(),

        override val debugContext: List<String> = listOf(),
        override val status: ResponseStatus = ResponseStatus.OK,

        // Must be present in the payload, but may be null
        val guestProfile: ValidateEmailTokenGuestProfile?
):
        WebApiResponse
