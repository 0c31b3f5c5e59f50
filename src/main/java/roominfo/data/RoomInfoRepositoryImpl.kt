/*
 * Fetches one room's details with an Apollo GraphQL query and flattens the nested, mostly nullable
 * response into a RoomInfo2. A transport failure, a GraphQL error, or missing data, hotel or room
 * each becomes an IllegalStateException. Absent optional fields fall back to empty strings, false,
 * 0 or empty lists, and only the first non-null hotel and room are used.
 */
package roominfo.data

import com.apollographql.apollo.exception.ApolloException
import hotel.domain.RoomPreference
import com.apollographql.apollo.ApolloClient
import app.hotel.roomrate.RoomInfoQuery
import hotel.roomrate.RoomAmenity2
import hotel.roomrate.RoomFeatures
import hotel.roomrate.RoomImage
import hotel.roomrate.RoomInfo2

class RoomInfoRepositoryImpl
    (
        private val apolloClient: ApolloClient
    ) : RoomInfoRepository
{
    override suspend fun getRoomInfo
        (
            roomCode: String,
            hotelCode: String,
        ): RoomInfo2
    {
        val response = try
        {
            apolloClient.query(RoomInfoQuery(
                listOf(hotelCode),
                listOf(roomCode),
            ))
                .execute()
        }
        catch(apolloException: ApolloException)
        {
            // Keeps the Apollo failure as the cause, so callers only handle IllegalStateException.
            throw IllegalStateException(apolloException)
        }

        // Any GraphQL error fails the whole call, even when partial data is present.
        if(response.hasErrors()) throw IllegalStateException()

        val data = response.data ?: throw IllegalStateException()

        val hotelDetails = data.fetchHotelSummaryFilterNotNull()?.firstOrNull() ?: throw IllegalStateException()
        val roomDetails = hotelDetails.rooms?.filterNotNull()?.firstOrNull() ?: throw IllegalStateException()

        // Image URL: url path / size segment / image name
        val images = hotelDetails.images?.imageMetadata?.let { m ->
                val wrapper = RoomCodeWrapper(m)
                // Each URL joins the hotel's path, the decoded large size segment and the room
                // image name; for example, path a, large 800 and name b give a/800/b. Metadata
                // without sizes or urlPath makes the wrapper constructor throw.
                roomDetails.imagesFilterNotNull()
                    ?.map { j -> RoomImage(
                        "${m.urlPath}/${wrapper.breakdown.large}/${j.name}",
                        j.caption ?: ""
                    ) }
            } ?: emptyList()

        val amenities = roomDetails.amenitiesFilterNotNull()
            ?.map { b -> RoomAmenity2(
                b.code,
                b.description,
            ) }
            ?: emptyList()

        // Missing feature flags and extraBed default to false, and a missing maxOccupancy defaults
        // to 0.
        val features = roomDetails.features.let { g -> RoomFeatures(
            g?.smoking ?: false,
            g?.suite ?: false,
            g?.accessible ?: false,
            g?.efficiency ?: false,
            roomDetails.maxOccupancy ?: 0,
            roomDetails.extraBed ?: false
        ) }

        // Arguments are positional, so their order must match RoomInfo2's constructor parameters.
        return RoomInfo2(
            roomDetails.title ?: "",
            roomDetails.subTitle ?: "",
            images,
            amenities,

            hotelDetails.name,

            hotelDetails.brandProduct?.brandCode ?: "",
            hotelDetails.brandProduct?.brandName ?: "",
            hotelDetails.brandProduct?.productCode ?: "",

            hotelDetails.address?.city ?: "",
            hotelDetails.address?.subdivision ?: "",
            hotelDetails.address?.country ?: "",

            features,

            RoomPreference.parse(roomDetails.inventoryType),
            roomDetails.narrativeDescription ?: "",

            hotelDetails.childAge?.ageRequired ?: false,
            hotelDetails.hotelType?.adultOnly ?: false,

            hotelDetails.participantDetails?.directBillParticipant ?: false
        )
    }
}
