/*
 * Reads and writes MembershipLevelSummariesQuery.GetExtrasConfig, a single config field holding a
 * list of values decoded by the adapter that customScalarAdapters registers for
 * ObjectScalar.objectType. OtherExtrasConfigQueryAdapter calls it through obj(), which handles the
 * enclosing braces, so fromJson and toJson see only the field inside. A config key that never
 * appears is passed to missingField rather than left null.
 */
package app.config.adapter

import app.content.queries.MembershipLevelSummariesQuery
import booking.request.ObjectScalar
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object OtherExtrasConfigAdapter : Adapter<MembershipLevelSummariesQuery.GetExtrasConfig> {
    private val RESPONSE_NAMES = listOf("config")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MembershipLevelSummariesQuery.GetExtrasConfig {
        var _config: List<Any?>? = null
        loop@ while (true) {
            @Suppress("USELESS_CAST")
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    // Each array element goes through the nullable scalar adapter, so null
                    // elements are kept in place; if config shows up twice, the later list wins.
                    _config = customScalarAdapters.responseAdapterFor<Any>(ObjectScalar.objectType).nullable().list().fromJson(reader, customScalarAdapters) as List<Any?>
                }
                else -> break@loop
            }
        }
        // Only runs when "config" was never seen. missingField is called with the reader and the field
        // name before construction.
        if (_config == null) {
            missingField(reader, "config")
        }
        return MembershipLevelSummariesQuery.GetExtrasConfig(
            config = _config
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MembershipLevelSummariesQuery.GetExtrasConfig) {
        writer.name("config")
        customScalarAdapters.responseAdapterFor<Any>(ObjectScalar.objectType).nullable().list().toJson(writer, customScalarAdapters, value.config)
    }
}
