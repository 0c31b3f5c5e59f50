/*
 * Serializable model pairing a required children list with optional styles whose conditional
 * transitions are typed by Predicates.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.ZStackModel")
data class ZStackModel<Children, Predicates : Any>(
    val styles: LayoutStyle<ZStackElements, ConditionalStyleTransition<ZStackTransitions, Predicates>>? = null,
    val children: List<Children>
)
