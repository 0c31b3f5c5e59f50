package app.config.adapter

import app.content.queries.LocationImagesQuery
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

object LocationSerializer2 {
    /**
     * City, subdivision and country are each written, name then value, only when the value is an
     * Optional.Present. Any other value leaves the key out entirely.
     */
    fun writeLocationFields(writer: JsonWriter, value: LocationImagesQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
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
