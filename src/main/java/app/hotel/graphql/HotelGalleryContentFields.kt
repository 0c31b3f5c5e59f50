/*
 * Holds a gallery fragment's data: optional image metadata with a URL path and sizes, and an
 * optional list of entries, each pairing __typename with HotelImageFields.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.Fragment

data class HotelGalleryContentFields(
    val imageMetadata: app.hotel.graphql.HotelGalleryContentFields.ImageMetadata?,
    val gallery: List<app.hotel.graphql.HotelGalleryContentFields.Gallery>?,
) : Fragment.Data {

    data class ImageMetadata(
        val urlPath: String?,
        val sizes: String?,
    )

    data class Gallery(
        val __typename: String,
        val hotelImageFields: HotelImageFields,
    )
}
