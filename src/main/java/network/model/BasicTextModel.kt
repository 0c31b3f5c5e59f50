/*
 * Carries a required text value with optional styles, whose conditional transitions are typed by
 * the Predicates parameter.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.BasicTextModel")
data class BasicTextModel<Predicates>(
    val styles: LayoutStyle<BasicTextElements, ConditionalStyleTransition<BasicTextTransitions, Predicates>>? = null,
    val value: String
)
