/*
 * Reads and writes a RoomQueueQuery.DefaultRate, made of the object's __typename plus room rate
 * fragment fields that RoomRateAdapter parses from the same JSON object. fromJson first scans for
 * __typename, rewinds, and then lets RoomRateAdapter read the object again from its first name.
 * toJson writes __typename followed by the fragment fields, with no extra nesting.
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

object RatePlanAdapter: Adapter<RoomQueueQuery.DefaultRate> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RoomQueueQuery.DefaultRate {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // rewind before reading the fragment fields
        reader.rewind()
        // The rewind needs a reader that can replay the object, such as the buffered one obj(true)
        // creates, so callers must wrap this adapter that way. A missing __typename surfaces only
        // after this read succeeds.
        val rateFields = RoomRateAdapter.fromJson(reader, customScalarAdapters)

        return RoomQueueQuery.DefaultRate(
            __typename = typename ?: missingField(reader, "__typename"),
            hotelRoomRateFields = rateFields
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RoomQueueQuery.DefaultRate) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        // fragment fields are written inline
        RoomRateAdapter.toJson(writer, customScalarAdapters, value.hotelRoomRateFields)
    }


    private val RESPONSE_NAMES = listOf("__typename")

}
