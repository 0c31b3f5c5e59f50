package app.graphql.adapter3

import app.hotel.graphql.RoomRateAdapter
import app.hotel.roomrate.RoomRateQuery
import qx.Adapter
import qx.CustomScalarAdapters
import qx.StringAdapter
import qx.missingField
import ux.JsonReader
import ux.JsonWriter

object TypenameAdapter2 : Adapter<RoomRateQuery.MemberRate> {

    private val TYPENAME_FIELD_NAMES = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): RoomRateQuery.MemberRate {
        var typename: String? = null
        while (true) {
            typename = when (reader.selectName(TYPENAME_FIELD_NAMES)) {
                0 -> StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Go back over the object so the fragment fields are read from it as well
        reader.q()
        // The fragment is parsed before the typename check, so a missing __typename is only
        // reported after RoomRateAdapter has read the object.
        val roomRateFields = RoomRateAdapter.fromJson(reader, customScalarAdapters)
        return typename?.let { RoomRateQuery.MemberRate(it, roomRateFields) } ?: missingField(reader, "__typename")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: RoomRateQuery.MemberRate
    ) {
        writer.A0("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // No field name is written first, so the fragment fields go into the same object as
        // __typename.
        RoomRateAdapter.toJson(writer, customScalarAdapters, value.roomRateFields)
    }

}
