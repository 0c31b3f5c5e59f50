/*
 * Adapts an extra hotel image to ImageCatalog, taking only the caption, name and image URLs from
 * it. Availability is always false, description is null, and keywords and categories are empty.
 */
package app.hotel.adapter2

import app.hotel.graphql.HotelExtraImages
import kotlinx.serialization.json.Json
import kotlinx.serialization.builtins.nullable
import chi.mobile.model.ImageCatalog
import chi.mobile.model.ImageCategoryGroup
import chi.mobile.model.ImageUrls

internal class ImageAdapter(private val image: HotelExtraImages.Image): ImageCatalog {
	private val parsedImage: ImageUrls? by lazy {
		parseImage()
	}

	override val isAvailable: Boolean
		get() = false

	override val description: String?
		get() = null

	override val imageUrls: ImageUrls?
		get() = parsedImage

	override val keywords: List<String>
		get() = emptyList()

	override val subtitle: String?
		get() = image.caption

	override val categories: List<ImageCategoryGroup>
		get() = emptyList()

	override val name: String?
		get() = image.name

	/**
	 * Runs once through the lazy parsedImage. A missing string or a JSON null gives null URLs.
	 */
	private fun parseImage(): ImageUrls? =
		image.imageUrls
			?.let { Json.decodeFromString(ImageUrls.serializer().nullable, it) }
}
