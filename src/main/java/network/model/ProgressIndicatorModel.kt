/*
 * Serializable progress indicator description where only indicator is required and every other
 * field defaults to null.
 */
package network.model

import kotlinx.serialization.Serializable

/**
 * Predicates is the predicate type carried through to the conditional style transitions.
 */
@Serializable
data class ProgressIndicatorModel<Predicates>(
    val styles: LayoutStyle<ProgressIndicatorElements, ConditionalStyleTransition<ProgressIndicatorTransitions, Predicates>>? = null,
    val indicator: String,
    val startPosition: Int? = null,
    val accessibilityHidden: Boolean? = null,
)
