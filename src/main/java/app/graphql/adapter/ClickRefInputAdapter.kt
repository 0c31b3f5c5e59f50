/*
 * Writes a ClickRefInput into an already opened JSON object as its single clickref string field,
 * and never parses one.
 */
package app.graphql.adapter

import booking.request.ClickRefInput
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object ClickRefInputAdapter : Adapter<ClickRefInput> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ClickRefInput {
        error("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ClickRefInput,
    ) {
        // Only the field name and its value are written here; opening and closing the object is
        // left to the caller, for example an obj() wrapper.
        writer.name("clickref")
        StringAdapter.toJson(writer, customScalarAdapters, value.clickref)
    }
}
