/*
 * Reads and writes Value2, an object with two optional nested objects: defaultRate goes through
 * RatePlanAdapter and memberRate through RoomAdapter, each called with obj(true) and wrapped in
 * nullable so a JSON null maps to null. fromJson keeps taking fields via selectName until it
 * returns an index outside KEYS. Neither field is required, so an object holding neither yields a
 * Value2 with both properties null.
 */
package app.graphql.adapter4

import app.hotel4.RoomQueueQuery.DefaultRate
import app.hotel4.RoomQueueQuery.MemberRate
import app.hotel4.RoomQueueQuery.Value2
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object RateAdapter : Adapter<Value2> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Value2 {
        var defaultRate: DefaultRate? = null
        var memberRate: MemberRate? = null
        while (true) {
            when (reader.selectName(KEYS)) {
                0 -> defaultRate = RatePlanAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                1 -> memberRate = RoomAdapter.obj(
                    true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return Value2(
            defaultRate = defaultRate,
            memberRate = memberRate
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Value2) {
        writer.name("defaultRate")
        RatePlanAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.defaultRate)
        writer.name("memberRate")
        RoomAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.memberRate)
    }

    /**
     * Order sets the indices used in fromJson: 0 is defaultRate, 1 is memberRate.
     */
    private val KEYS = listOf("defaultRate", "memberRate")
}
