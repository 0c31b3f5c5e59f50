/*
 * Decodes RoomRateQuery.DefaultRate in two passes over one object. The first pass reads only
 * __typename; then the reader is rewound and RoomRateAdapter reads the fragment fields from the
 * start of the same object. toJson writes both into one flat object.
 */
package app.graphql.adapter3

import app.hotel.graphql.RoomRateAdapter
import app.hotel.roomrate.RoomRateQuery
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object TypenameAdapter : Adapter<RoomRateQuery.DefaultRate> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RoomRateQuery.DefaultRate {
        var typename: String? = null

        while (true) {
            // Only __typename is matched in this pass; the object's other keys are left for
            // RoomRateAdapter after the rewind.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Rewind so the fragment fields are read from the same object
        reader.rewind()
        val roomRateFields = RoomRateAdapter.fromJson(reader, customScalarAdapters)

        // The typename check runs after the fragment read, so an error in the fragment shows up
        // before a missing __typename does.
        if (typename == null) {
            missingField(reader, "__typename")
        }

        return RoomRateQuery.DefaultRate(__typename = typename!!, hotelRoomRateFields = roomRateFields)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RoomRateQuery.DefaultRate) {
        // The fragment fields follow __typename in the same object, with no nested key, matching
        // how fromJson() reads them.
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        RoomRateAdapter.toJson(writer, customScalarAdapters, value.hotelRoomRateFields)
    }
}
