package app.hotel.graphql

import com.apollographql.apollo.api.Fragment

/**
 * The HotelGalleryContentFields fragment as ImagesAdapter3 reads it: both keys may be absent, and
 * the gallery list may hold null entries.
 */
data class HotelGalleryContent(
    val imageMetadata: ImageMetadata?,
    val gallery: List<GalleryItem?>?,
) : Fragment.Data {
    data class ImageMetadata(
        val urlPath: String?,
        val sizes: String?,
    )

    /**
     * One gallery entry: its __typename and the HotelImageFields read from the same object.
     */
    data class GalleryItem(
        val __typename: String,
        val hotelImageFields: HotelImageFields,
    )
}
