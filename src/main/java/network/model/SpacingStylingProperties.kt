/*
 * Serializable spacing settings, each kept as an optional raw string.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing keys decode as null, since every property defaults to null.
 */
@Serializable
@SerialName("com.raltetia.network.model.SpacingStylingProperties")
data class SpacingStylingProperties(
    val padding: String? = null,
    val margin: String? = null,
    val offset: String? = null
)
