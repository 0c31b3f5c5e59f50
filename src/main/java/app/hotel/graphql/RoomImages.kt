/*
 * Holds a nullable list of room images; each entry may be null, and all five of its fields are
 * nullable strings.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.Fragment

@Suppress("PropertyName")
data class RoomImages (
    val images: List<Image?>?
) : Fragment.Data {
    data class Image(
        val customCaption: String?,
        val caption: String?,
        val seoAltText: String?,
        val name: String?,
        val imageUrls: String?
    )
}
