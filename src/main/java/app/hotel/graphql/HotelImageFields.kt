/*
 * Holds one image's fragment data, all of it nullable: name, caption, cover flag, room codes,
 * URLs, alt text, and CategoryGroup entries with a code, a description and a display index.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.Fragment

data class HotelImageFields(
    val name: String?,
    val caption: String?,
    val coverPhoto: Boolean?,
    val roomCodes: List<String?>?,
    val categoryGroups: List<CategoryGroup>?,
    val imageUrls: String?,
    val seoAltText: String?
) : Fragment.Data {
    data class CategoryGroup(
        val code: String?,
        val description: String?,
        val displayIndex: Int?
    )
}
