/*
 * Serializable wrapper for a required list of styling blocks typed by
 * CatalogStackedCollectionStyles.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class CatalogStackedCollectionElements(
    val own: List<StatelessStylingBlock<CatalogStackedCollectionStyles>>
)
