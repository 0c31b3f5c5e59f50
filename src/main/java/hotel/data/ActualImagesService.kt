/*
 * Fetches image galleries for the given hotel codes with one GraphQL query and returns a
 * HotelGalleryContentAdapter per hotel, keyed by code. Transport failures throw
 * IllegalStateException, any GraphQL error yields an empty map, and hotels whose image list is
 * null are omitted.
 */
package hotel.data

import app.hotel.adapter2.HotelGalleryContentAdapter
import app.hotel.images.HotelImagesQuery
import chi.mobile.model.PreferencesProvider
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.exception.ApolloException

class ActualImagesService(
    private val apolloClient: ApolloClient,
) : ImagesService {
    override suspend fun getImages(hotelIds: List<String>): Map<String, PreferencesProvider> {
        val response = try {
            apolloClient.query(HotelImagesQuery(hotelIds)).execute()
        } catch (e: ApolloException) {
            throw IllegalStateException()
        }

        if (response.hasErrors()) {
            return emptyMap()
        }

        val byCode = response.data
            ?.fetchHotelSummary
            .orEmpty()
            .filter { it.hotelImages.images != null }
            .associateBy { it.code }

        // The !! holds because the filter above kept only non-null image lists.
        return byCode.mapValues { entry ->
            HotelGalleryContentAdapter(entry.value.hotelImages.images!!)
        }
    }
}
