package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A single custom-state predicate: the state stored under [key] is checked against [value]
 * using [condition].
 */
@Serializable
@SerialName("com.raltetia.network.model.CustomStatePredicate")
data class CustomStatePredicate(
    val key: String,
    val condition: OrderableWhenCondition,
    val value: Int,
)
