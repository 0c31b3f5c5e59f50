/*
 * Serializable overlay description: a backdrop-close flag, optional predicate-driven styles and
 * generic children.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Styles default to null, so input may omit them.
 */
@Serializable
@SerialName("com.raltetia.network.model.OverlayModel")
data class OverlayModel<Children, Predicates>(
    val allowBackdropToClose: Boolean,
    val styles: LayoutStyle<OverlayElements, ConditionalStyleTransition<OverlayTransitions, Predicates>>? = null,
    val children: List<Children>,
)
