package network.model

import kotlinx.serialization.Serializable

@Serializable
data class StaticLinkElements(
    val own: List<ElementWrapper<StaticLinkStyles>>
)
