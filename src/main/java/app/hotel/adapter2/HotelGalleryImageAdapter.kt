/*
 * Adapts one hotel image record to ImageCatalog, mostly passing fields through and replacing null
 * with defaults. A missing cover flag reads as false, and missing room codes or category groups
 * read as empty lists.
 */
package app.hotel.adapter2

import app.hotel.graphql.HotelImageFields
import kotlinx.serialization.json.Json
import kotlinx.serialization.builtins.nullable
import chi.mobile.model.ImageCatalog
import chi.mobile.model.ImageCategoryGroup
import chi.mobile.model.ImageUrls

internal class HotelGalleryImageAdapter(private val wrapped: HotelImageFields): ImageCatalog {
	override val isAvailable: Boolean get() = (wrapped.coverPhoto ?: false)

	override val description: String? get() = wrapped.seoAltText

	override val imageUrls: ImageUrls? get() = link

	/**
	 * Null room codes are dropped, and a new list is built on each read.
	 */
	override val keywords: List<String> get() = (wrapped.roomCodes ?: emptyList()).filterNotNull()

	override val subtitle: String? get() = wrapped.caption

	override val categories: List<ImageCategoryGroup> get() = images

	override val name: String? get() = wrapped.name

	private val images: List<ImageCategoryGroup> by lazy {
		buildImages()
	}
	private val link: ImageUrls? by lazy {
		parseLink()
	}

	/**
	 * Null groups are skipped and a missing displayIndex becomes 0. The result is cached by the
	 * lazy images property.
	 */
	private fun buildImages(): List<ImageCategoryGroup> =
		wrapped.categoryGroups.orEmpty()
			.filterNotNull()
			.map {
				ImageCategoryGroup(
					code = it.code,
					description = it.description,
					displayIndex = (it.displayIndex ?: 0)
				)
			}

	private fun parseLink(): ImageUrls? =
		wrapped.imageUrls
			?.let { Json.decodeFromString(ImageUrls.serializer().nullable, it) }
}
