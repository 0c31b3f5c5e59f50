/*
 * Converts a RoomQueueQuery.MemberRate to and from JSON by pairing the object's __typename with
 * room rate fragment fields that RoomRateAdapter parses from the same object. Its steps are the
 * same as RatePlanAdapter's; only the result type differs.
 */
package app.graphql.adapter4

import app.hotel.graphql.RoomRateAdapter
import app.hotel4.RoomQueueQuery
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object RoomAdapter: Adapter<RoomQueueQuery.MemberRate> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RoomQueueQuery.MemberRate {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // rewind before reading the fragment fields
        reader.rewind()
        // After the rewind, RoomRateAdapter starts again at the object's first name, so it passes
        // over __typename as well. The reader handed in must allow rewind, as the buffered one
        // from obj(true) does.
        val rateFields = RoomRateAdapter.fromJson(reader, customScalarAdapters)

        return RoomQueueQuery.MemberRate(
                __typename = typename ?: missingField(reader, "__typename"),
                hotelRoomRateFields = rateFields)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RoomQueueQuery.MemberRate) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        // fragment fields are written inline
        RoomRateAdapter.toJson(writer, customScalarAdapters, value.hotelRoomRateFields)
    }

    private val RESPONSE_NAMES = listOf("__typename")
}
