/*
 * Reads a MemberRate in two passes over the same JSON object. It first picks out __typename, then
 * rewinds the reader and hands the whole object to RoomRateAdapter for the fragment's fields.
 * Writing mirrors this by emitting __typename and then letting RoomRateAdapter write its fields
 * into the same object, so both parts share one JSON object.
 */
package app.graphql.adapter3

import app.hotel.graphql.RoomRateAdapter
import app.hotel.roomrate.RoomRateQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object TypenameAdapter2 : Adapter<RoomRateQuery.MemberRate> {

    private val TYPENAME_FIELD_NAMES = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): RoomRateQuery.MemberRate {
        var typename: String? = null
        while (true) {
            // The break in the else branch runs before any assignment, so typename keeps the last
            // string read.
            typename = when (reader.selectName(TYPENAME_FIELD_NAMES)) {
                0 -> StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Go back over the object so the fragment fields are read from it as well
        reader.rewind()
        // The fragment is parsed before typename is checked, so a missing __typename fails only
        // after RoomRateAdapter has read the object.
        val roomRateFields = RoomRateAdapter.fromJson(reader, customScalarAdapters)
        return typename?.let { RoomRateQuery.MemberRate(it, roomRateFields) } ?: missingField(reader, "__typename")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: RoomRateQuery.MemberRate
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // No name is written before this call, because the fragment's fields sit directly beside
        // __typename in the same object.
        RoomRateAdapter.toJson(writer, customScalarAdapters, value.hotelRoomRateFields)
    }

}
