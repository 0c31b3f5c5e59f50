/*
 * Wraps a generic style; default lacks a fallback, so input must supply it.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class StatelessStylingBlock<StyleProperties>(
    val default: StyleProperties,
)
