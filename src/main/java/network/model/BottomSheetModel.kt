/*
 * Describes a serializable bottom sheet whose child and predicate types are chosen by the caller.
 */
package network.model

import kotlinx.serialization.Serializable

/**
 * Only styles has a default, so input may omit it.
 */
@Serializable
data class BottomSheetModel<Children, Predicates>(
    val allowBackdropToClose: Boolean,
    val styles: LayoutStyle<BottomSheetElements, ConditionalStyleTransition<BottomSheetTransitions, Predicates>>? = null,
    val children: List<Children>
)
