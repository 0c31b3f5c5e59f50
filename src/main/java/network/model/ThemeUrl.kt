/*
 * Holds a theme URL pair; dark is optional and defaults to null.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class ThemeUrl(val light: String, val dark: String? = null)
