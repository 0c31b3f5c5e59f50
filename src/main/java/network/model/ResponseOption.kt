package network.model

import kotlinx.serialization.Serializable

@Serializable
data class ResponseOption(
    val instanceGuid: String,
    val token: String
)
