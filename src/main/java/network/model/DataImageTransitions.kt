/*
 * Serializable data-image transition holder; own styles default to null when absent from input.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class DataImageTransitions(
    val own: DataImageStyles? = null
)
