/*
 * Fragment data holding an optional images object that pairs a __typename with gallery content.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.Fragment

data class HotelImages(
    val images: Images?,
) : Fragment.Data{
    data class Images(
        val __typename: String,
        val hotelGalleryContentFields: HotelGalleryContent,
    )
}
