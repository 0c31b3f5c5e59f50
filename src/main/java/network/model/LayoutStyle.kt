/*
 * Pairs optional element and transition styles; both default to null, so decoding accepts input
 * missing either key.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.LayoutStyle")
data class LayoutStyle<out ElementsStyles, out ConditionalTransitionsStyles>(
    val elements: ElementsStyles? = null,
    val conditionalTransitions: ConditionalTransitionsStyles? = null
)
