/*
 * Holds a close button's optional layout styles, required child list and optional dismissal method
 * string, covariant in its child and predicate types.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
public data class CloseButtonModel<out Children, out Predicates>(
    public val styles: LayoutStyle<CloseButtonElements, ConditionalStyleTransition<CloseButtonTransitions,
    Predicates>>? = null,
    public val children: List<Children>,
    public val dismissalMethod: String? = null,
)
