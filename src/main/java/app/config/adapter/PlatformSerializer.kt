/*
 * Writes the variables of ConfigsQuery as JSON fields: platform is always written, through
 * TypeChoiceAdapter, and version only when its Optional is Present.
 */
package app.config.adapter

import app.content.queries.ConfigsQuery
import app.graphql.adapter.TypeChoiceAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter

object PlatformSerializer {
    fun writeFields(writer: JsonWriter, value: ConfigsQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("platform")
        TypeChoiceAdapter.toJson(writer, customScalarAdapters, value.platform)
        // An Absent version leaves the name out of the output, whereas Present(null) writes it as
        // JSON null.
        if (value.version is Optional.Present) {
        writer.name("version")
        NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.version)
    }
    }
}
