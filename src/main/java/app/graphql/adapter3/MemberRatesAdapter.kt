/*
 * Reads the value object that holds a room's default and member rates. Each rate is a nested,
 * nullable object decoded by TypenameAdapter and TypenameAdapter2 respectively.
 */
package app.graphql.adapter3

import app.hotel.roomrate.RoomRateQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object MemberRatesAdapter : Adapter<RoomRateQuery.Value2> {
    private val RESPONSE_NAMES = listOf("defaultRate", "memberRate")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RoomRateQuery.Value2 {
        var defaultRate: RoomRateQuery.DefaultRate? = null
        var memberRate: RoomRateQuery.MemberRate? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the whole nested object before the wrapped adapter reads it,
                // rather than streaming it field by field.
                0 -> defaultRate = TypenameAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                1 -> memberRate = TypenameAdapter2.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // Either rate is null when its key is absent or null in the response, so a response
        // carrying only defaultRate still yields a Value2 with memberRate null.
        return RoomRateQuery.Value2(
            defaultRate = defaultRate,
            memberRate = memberRate,
        )
    }
    /**
     * Writes both keys every time, using the same buffered wrappers as fromJson.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RoomRateQuery.Value2) {
        writer.name("defaultRate")
        TypenameAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.defaultRate)
        writer.name("memberRate")
        TypenameAdapter2.obj(true).nullable().toJson(writer, customScalarAdapters, value.memberRate)
    }
}
