/*
 * Maps the top-level data of RatePlansQuery, a nullable list of rate plan entries under
 * getRatePlanConfig, to and from JSON. Reading the adapter chain from the inside out, obj()
 * handles each entry's braces around RatePlanDetailsAdapter, the first nullable() allows null
 * entries, list() walks the array and the outer nullable() allows the whole field to be null.
 */
package app.config.adapter

import app.content.queries.RatePlansQuery
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object RatePlanConfigQueryAdapter : Adapter<RatePlansQuery.Data> {
    private val RESPONSE_NAMES = listOf("getRatePlanConfig")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RatePlansQuery.Data {
        var _ratePlanConfig: List<RatePlansQuery.GetRatePlanConfig?>? = null
        loop@ while (true) {
            @Suppress("USELESS_CAST")
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    // For example, {"getRatePlanConfig":[{"code":"A"},null]} yields a two-item
                    // list: an entry with code "A" and its other eight fields null, then a null
                    // entry.
                    _ratePlanConfig = RatePlanDetailsAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters) as List<RatePlansQuery.GetRatePlanConfig?>?
                }
                else -> break@loop
            }
        }
        return RatePlansQuery.Data(
            getRatePlanConfig = _ratePlanConfig
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RatePlansQuery.Data) {
        writer.name("getRatePlanConfig")
        // This chain must stay identical to the one in fromJson, so the written list has the same shape
        // the reader expects.
        RatePlanDetailsAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.getRatePlanConfig)
    }
}
