/*
 * Writes the variables of LocationContentQuery as JSON fields, emitting city, subdivision and
 * country each only when its Optional is Present.
 */
package app.config.adapter

import app.content.queries.LocationContentQuery
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter

object LocationSerializer {
    fun writeFields(writer: JsonWriter, value: LocationContentQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        // An Absent value writes nothing, so the name is left out entirely, while Present(null)
        // still writes the name with a JSON null. present() unwraps the Optional before
        // NullableStringAdapter writes the string.
        if (value.city is Optional.Present) {
        writer.name("city")
        NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.city)
        }
        if (value.subdivision is Optional.Present) {
        writer.name("subdivision")
        NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.subdivision)
        }
        if (value.country is Optional.Present) {
        writer.name("country")
        NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.country)
        }
    }
}
