/*
 * Serializable holder of one optional row style, which is null when the field is omitted.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class RowTransitions(
    val own: RowStyle? = null
)
