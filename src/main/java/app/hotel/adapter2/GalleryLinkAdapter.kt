/*
 * Presents image metadata as a PricingSource. Code is the URL path, or an empty string when it is
 * missing. Breakdown is the sizes JSON, decoded once on first access.
 */
package app.hotel.adapter2

import app.hotel.graphql.HotelGalleryContent
import kotlinx.serialization.json.Json
import kotlinx.serialization.builtins.nullable
import chi.mobile.model.ImageSizes
import chi.mobile.model.PricingSource

internal class GalleryLinkAdapter(private val wrapped: HotelGalleryContent.ImageMetadata): PricingSource {
	override val code: String get() = (wrapped.urlPath ?: "")

	override val breakdown: ImageSizes? get() = link

	private val link: ImageSizes? by lazy {
		parseLink()
	}

	private fun parseLink(): ImageSizes? =
		wrapped.sizes
			?.let { Json.decodeFromString(ImageSizes.serializer().nullable, it) }
}
