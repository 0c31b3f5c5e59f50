package app.graphql.adapters

import app.hotel.query2.GetLandeVoQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader as JsonReader2
import com.apollographql.apollo.api.json.JsonWriter as JsonWriter2
import com.apollographql.apollo.api.StringAdapter

/**
 * Reads and writes one key/value entry of GetLandeVoQuery. The key is required; the value may be
 * null and is parsed by RatePlanAdapter.
 */
object KeyValueEntryAdapter : Adapter<GetLandeVoQuery.Value> {
    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): GetLandeVoQuery.Value {
        var key: String? = null
        var value: GetLandeVoQuery.Value1? = null

        while(true) {
            // Branch numbers are positions in RESPONSE_NAMES, and any other result ends the loop.
            // A repeated name overwrites the earlier value.
            when(reader.selectName(RESPONSE_NAMES)) {
                0 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> value = RatePlanAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetLandeVoQuery.Value(
            key = key ?: missingField(reader, "key"),
            value = value
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: GetLandeVoQuery.Value) {
        writer.name("key")
        StringAdapter.toJson(writer, customScalarAdapters, value.key)

        writer.name("value")
        RatePlanAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.value)
    }

    private val RESPONSE_NAMES = listOf("key", "value")
}
