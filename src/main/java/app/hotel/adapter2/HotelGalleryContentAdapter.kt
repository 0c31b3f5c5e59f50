/*
 * Wraps hotel gallery content as a PreferencesProvider. Settings is the image metadata wrapped in
 * a GalleryLinkAdapter. PreferenceKeys is the gallery list with null entries dropped, each mapped
 * to a HotelGalleryImageAdapter.
 */
package app.hotel.adapter2

import app.hotel.graphql.HotelGalleryContent
import app.hotel.graphql.HotelImages
import chi.mobile.model.ImageCatalog
import chi.mobile.model.PreferencesProvider
import chi.mobile.model.PricingSource

internal data class HotelGalleryContentAdapter(private val wrapped: HotelGalleryContent): PreferencesProvider {
	constructor(images: HotelImages.Images): this(wrapped = images.hotelGalleryContentFields)

	/**
	 * Both wrappers are built lazily on first read and then reused, so repeated access returns the
	 * same instances.
	 */
	private val gallery: GalleryLinkAdapter? by lazy {
		buildLink()
	}
	private val images: List<ImageCatalog> by lazy {
		buildImages()
	}

	override val settings: PricingSource?
		get() = gallery

	override val preferenceKeys: List<ImageCatalog>
		get() = images

	private fun buildLink(): GalleryLinkAdapter? =
		wrapped.imageMetadata?.let { GalleryLinkAdapter(it) }

	private fun buildImages(): List<ImageCatalog> =
		wrapped.gallery.orEmpty()
			.filterNotNull()
			.map { HotelGalleryImageAdapter(it.hotelImageFields) }
}
