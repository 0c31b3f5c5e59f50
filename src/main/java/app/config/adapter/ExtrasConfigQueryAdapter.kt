/*
 * Maps the top-level data of LoyaltyProgramSummariesQuery, whose only field is getExtrasConfig, to
 * and from JSON. Both directions delegate the nested object to ExtrasConfigAdapter wrapped in
 * obj().nullable(), so a JSON null gives a null getExtrasConfig and an object is read between its
 * own braces.
 */
package app.config.adapter

import app.content.queries.LoyaltyProgramSummariesQuery
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object ExtrasConfigQueryAdapter : Adapter<LoyaltyProgramSummariesQuery.Data> {
    private val RESPONSE_NAMES = listOf("getExtrasConfig")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoyaltyProgramSummariesQuery.Data {
        // No missing-field check follows the loop, so an absent getExtrasConfig key also leaves
        // this null rather than failing.
        var _extrasConfig: LoyaltyProgramSummariesQuery.GetExtrasConfig? = null
        loop@ while (true) {
            @Suppress("USELESS_CAST")
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    _extrasConfig = ExtrasConfigAdapter.obj().nullable().fromJson(reader, customScalarAdapters) as LoyaltyProgramSummariesQuery.GetExtrasConfig?
                }
                else -> break@loop
            }
        }
        return LoyaltyProgramSummariesQuery.Data(
            getExtrasConfig = _extrasConfig
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoyaltyProgramSummariesQuery.Data) {
        writer.name("getExtrasConfig")
        ExtrasConfigAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.getExtrasConfig)
    }
}
