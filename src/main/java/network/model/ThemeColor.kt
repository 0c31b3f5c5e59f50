/*
 * Stores a required light color string and an optional dark one.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
public data class ThemeColor(public val light: String, public val dark: String? = null)
