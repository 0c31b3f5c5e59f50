/*
 * Converts a distance measurement, made of an optional numeric value plus optional units text,
 * between JSON and FenvoFenQuery.Distance. DistanceAdapter2 uses it for the distance key inside
 * distanceFromOrigin.
 */
package app.hotel.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.hotels.FenvoFenQuery

/**
 * Adapter for a distance, which has a value and units
 */

@Suppress("UNUSED")
internal object MeasurementAdapter : Adapter<FenvoFenQuery.Distance> {
    private val responseNames = listOf("value", "units")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FenvoFenQuery.Distance {
        var value: Double? = null
        var units: String? = null
        // Neither field is required, so an object with no matching keys yields a Distance with
        // both value and units null.
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> value = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                1 -> units = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return FenvoFenQuery.Distance(
            value = value,
            units = units
        )
    }

    /**
     * Both keys are always emitted, each as JSON null when the property is null, so a round trip
     * keeps the two keys present.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FenvoFenQuery.Distance) {
        writer.name("value")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.value)
        writer.name("units")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.units)
    }
}
