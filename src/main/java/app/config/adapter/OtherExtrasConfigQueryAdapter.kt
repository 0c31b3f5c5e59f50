/*
 * Maps the top-level data of MembershipLevelSummariesQuery, holding only getExtrasConfig, to and
 * from JSON. The nested object is delegated in both directions to OtherExtrasConfigAdapter wrapped
 * in obj().nullable(), so JSON null becomes a null getExtrasConfig and an object is read inside
 * its own braces.
 */
package app.config.adapter

import app.content.queries.MembershipLevelSummariesQuery
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object OtherExtrasConfigQueryAdapter : Adapter<MembershipLevelSummariesQuery.Data> {
    private val RESPONSE_NAMES = listOf("getExtrasConfig")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MembershipLevelSummariesQuery.Data {
        // Stays null when the key is absent, since nothing after the loop checks for a missing
        // field.
        var _extrasConfig: MembershipLevelSummariesQuery.GetExtrasConfig? = null
        loop@ while (true) {
            @Suppress("USELESS_CAST")
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    _extrasConfig = OtherExtrasConfigAdapter.obj().nullable().fromJson(reader, customScalarAdapters) as MembershipLevelSummariesQuery.GetExtrasConfig?
                }
                else -> break@loop
            }
        }
        return MembershipLevelSummariesQuery.Data(
            getExtrasConfig = _extrasConfig
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MembershipLevelSummariesQuery.Data) {
        writer.name("getExtrasConfig")
        OtherExtrasConfigAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.getExtrasConfig)
    }
}
