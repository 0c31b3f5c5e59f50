/*
 * Generic serializable model pairing a required template of any NodeTemplate type with optional
 * layout styles, whose transitions are conditional on the Predicates type; styles decode as null
 * when absent.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.CatalogStackedCollectionModel")
data class CatalogStackedCollectionModel<NodeTemplate, Predicates>(
    val styles: LayoutStyle<CatalogStackedCollectionElements, ConditionalStyleTransition<CatalogStackedCollectionTransitions, Predicates>>? = null,
    val template: NodeTemplate
)
