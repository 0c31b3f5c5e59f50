/*
 * Serializable icon description with a required iconKey; styles falls back to null when absent
 * from input.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class DataIconModel<Predicates>(
        val styles: LayoutStyle<DataIconElements, ConditionalStyleTransition<DataIconTransitions, Predicates>>? = null,
        val iconKey: String
)
