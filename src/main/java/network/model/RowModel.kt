/*
 * Serializable row layout with required children and optional styles whose transitions depend on
 * the Predicates type.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class RowModel<Children, Predicates>(
        val styles: LayoutStyle<RowElements,
                ConditionalStyleTransition<RowTransitions, Predicates>,>? = null,
        val children: List<Children>,
)
