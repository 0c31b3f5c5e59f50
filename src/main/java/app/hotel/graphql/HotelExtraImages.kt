/*
 * Holds a nullable list of hotel images, where each entry may also be null.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.Fragment

@Suppress("PropertyName")
data class HotelExtraImages (
    val images: List<Image?>?
) : Fragment.Data {
    data class Image(
        val name: String?,
        val caption: String?,
        val imageUrls: String?
    )
}
