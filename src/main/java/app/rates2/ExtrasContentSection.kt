/*
 * Extras content block; lists default to empty, text fields default to null.
 */
package app.rates2

import chi.mobile.model.ImageCatalog

data class ExtrasContentSection(
    val key: String? = null,
    val title: String? = null,
    val abstractText: String? = null,
    val details: List<ExtrasDetailItem> = listOf(),
    val images: List<ImageCatalog> = listOf()
)
