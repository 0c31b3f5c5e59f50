/*
 * Holds one optional column style, which is null when absent from input.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.ColumnTransitions")
data class ColumnTransitions(
    val own: ColumnStyle? = null,
)
