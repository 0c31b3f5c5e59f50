/*
 * Serializable pairing of an equality condition with a Boolean value.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class DarkModePredicate(
    val condition: EqualityWhenCondition,
    val value: Boolean
)
