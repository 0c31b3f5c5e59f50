package network.model

import kotlinx.serialization.Serializable

@Serializable
data class ProgressControlElements(
    val own: List<ElementWrapper<ProgressControlStyle>>
)
