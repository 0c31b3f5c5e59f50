package app.config.adapter

import app.content.queries.LocationContentQuery
import qx.Adapters
import qx.CustomScalarAdapters
import qx.Optional
import ux.JsonWriter

object LocationSerializer {
    /**
     * city, subdivision and country are each written only when Optional.Present. Absent values are
     * left out entirely, while a present null is still written under its key.
     */
    fun writeFields(writer: JsonWriter, value: LocationContentQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        if (value.city is Optional.Present) {
        writer.name("city")
        Adapters.present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.city)
        }
        if (value.subdivision is Optional.Present) {
        writer.name("subdivision")
        Adapters.present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.subdivision)
        }
        if (value.country is Optional.Present) {
        writer.name("country")
        Adapters.present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.country)
        }
    }
}
