package network.model

import kotlinx.serialization.Serializable

@Serializable
data class Slot(
    val instanceGuid: String,
    val token: String,
    val offer: NetworkOffer? = null
)
