/*
 * Serializable predicate data holding an input string, an EqualityWhenCondition and a value
 * string; decoding fails if any of the three is missing.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.StaticStringPredicate")
data class StaticStringPredicate(
    val input: String,
    val condition: EqualityWhenCondition,
    val value: String
)
