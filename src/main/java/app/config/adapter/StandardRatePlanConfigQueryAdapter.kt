/*
 * Maps the top-level data of StandardRatePlansQuery, a nullable list of entries under
 * getStandardRatePlanConfig, to and from JSON. Each entry is handled by
 * StandardRatePlanDetailsAdapter inside obj(), which reads or writes its braces. From the inside
 * out, the first nullable() permits null entries, list() walks the JSON array, and the outer
 * nullable() permits the whole field to be null.
 */
package app.config.adapter

import app.content.queries.StandardRatePlansQuery
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object StandardRatePlanConfigQueryAdapter : Adapter<StandardRatePlansQuery.Data> {
    private val RESPONSE_NAMES = listOf("getStandardRatePlanConfig")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StandardRatePlansQuery.Data {
        // Stays null when the key is absent or its value is JSON null; there is no missing-field
        // check after the loop.
        var _standardRatePlanConfig: List<StandardRatePlansQuery.GetStandardRatePlanConfig?>? = null
        loop@ while (true) {
            @Suppress("USELESS_CAST")
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    // For example, {"getStandardRatePlanConfig":[null,{"requiresCP":false}]} gives
                    // a list of two: a null entry, then an entry with requiresCP false and its
                    // eight string fields null.
                    _standardRatePlanConfig = StandardRatePlanDetailsAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters) as List<StandardRatePlansQuery.GetStandardRatePlanConfig?>?
                }
                else -> break@loop
            }
        }
        return StandardRatePlansQuery.Data(
            getStandardRatePlanConfig = _standardRatePlanConfig
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StandardRatePlansQuery.Data) {
        writer.name("getStandardRatePlanConfig")
        // Keep this chain identical to the one in fromJson, so a written list reads back in the same
        // shape.
        StandardRatePlanDetailsAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.getStandardRatePlanConfig)
    }
}
