/*
 * Converts a distance object, made of an optional numeric value and an optional units string, into
 * Distance and back. Neither key is required, and an absent key or a JSON null leaves that field
 * null. Keys are matched in any order, and a repeated key overwrites the earlier one.
 */
package app.hotel.adapter

import app.hotels.BasicHotelSummariesQuery.Distance
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object DistanceValueAdapter : Adapter<Distance> {
    private val RESPONSE_NAMES = listOf("value", "units")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Distance {
        // Example: {"units":"km","value":2.5} gives Distance(value = 2.5, units = "km"), and {}
        // gives Distance(null, null).
        var value: Double? = null
        var units: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    value = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                }
                1 -> {
                    units = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }
                else -> break@loop
            }
        }

        return Distance(
            value = value,
            units = units
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Distance) {
        // Here value is the Distance parameter, so value.value is its number. Both keys are always
        // written, with nulls emitted as JSON null.
        writer.name("value")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.value)

        writer.name("units")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.units)
    }
}
