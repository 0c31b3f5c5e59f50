/*
 * Converts the rates object, LandeVoQuery.Value1, which KeyValueEntryAdapter nests under "value".
 * defaultRate and memberRate each have their own adapter, and both are wrapped with obj(true), so
 * the nested object is buffered before that adapter reads it. Both fields are nullable and neither
 * is required.
 */
package app.graphql.adapter3

import app.hotel.roomrate.LandeVoQuery
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object RatesAdapter: Adapter<LandeVoQuery.Value1> {
    /**
     * The order sets the branch numbers: defaultRate is 0 and memberRate is 1.
     */
    private val RESPONSE_NAMES = listOf("defaultRate", "memberRate")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LandeVoQuery.Value1 {
        var defaultRate: LandeVoQuery.DefaultRate? = null
        var memberRate: LandeVoQuery.MemberRate? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // fromJson() and toJson() build the same adapter chain for each field. Change them together,
                // or a written value may not read back the same.
                0 -> defaultRate = TypenameWrapperAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                1 -> memberRate = TypenameObjectAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // An object with neither key gives a Value1 with both rates null.
        return LandeVoQuery.Value1(defaultRate = defaultRate, memberRate = memberRate)
    }

    /**
     * Both keys are always written, with JSON null for a missing rate.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LandeVoQuery.Value1) {
        writer.name("defaultRate")
        TypenameWrapperAdapter.obj(true).nullable().toJson(
            writer,
            customScalarAdapters,
            value.defaultRate
        )
        writer.name("memberRate")
        TypenameObjectAdapter.obj(true).nullable().toJson(
            writer,
            customScalarAdapters,
            value.memberRate
        )
    }
}
