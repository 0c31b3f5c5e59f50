package network.model

import kotlinx.serialization.Serializable

@Serializable
data class RichTextTransitions(
    val own: RichTextStyle? = null,
    val link: InLineTextStyle? = null
)
