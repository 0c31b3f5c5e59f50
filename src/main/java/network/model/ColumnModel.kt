/*
 * Serializable column layout: optional styles, built from column elements and conditional
 * transitions over Predicates, plus a required list of children.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.ColumnModel")
data class ColumnModel<Children, Predicates>(
    val styles: LayoutStyle<ColumnElements, ConditionalStyleTransition<ColumnTransitions, Predicates>>? = null,
    val children: List<Children>,
)
