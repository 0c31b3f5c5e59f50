/*
 * Serializable holder for an optional background colour and image; either may be omitted when
 * decoding.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class BackgroundStylingProperties(
    val backgroundColor: ThemeColor? = null,
    val backgroundImage: BackgroundImage? = null
)
