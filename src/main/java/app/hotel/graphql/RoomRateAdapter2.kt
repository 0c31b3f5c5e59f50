/*
 * Reads a RoomRate in two passes over one JSON object. It first picks out __typename, then rewinds
 * and hands the same object to NightlyRateDetailAdapter for the fragment fields. Writing puts
 * __typename and the fragment's fields side by side in one flat object.
 */
package app.hotel.graphql

import app.hotel.graphql.ReservationChargesFields.RoomRate
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

internal object RoomRateAdapter2 : Adapter<RoomRate> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): RoomRate {
        var typename: String? = null
        // The last __typename read is kept, and the loop ends as soon as selectName returns
        // anything but 0.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        reader.rewind()
        val roomRateFields = NightlyRateDetailAdapter.fromJson(reader, customScalarAdapters)
        // The missingField check for __typename is reached only after the fragment has already
        // been parsed.
        return RoomRate(
            __typename = typename ?: missingField(reader, "__typename"),
            roomRateFields = roomRateFields
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: RoomRate
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        NightlyRateDetailAdapter.toJson(writer, customScalarAdapters, value.roomRateFields)
    }
}
