/*
 * Maps a JSON object with value, units and description keys to DistanceFields and back, with every
 * field optional.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

internal object MeasurementAdapter : Adapter<DistanceFields> {
    /**
     * Positions here match the numbered branches below: 0 is value, 1 is units and 2 is
     * description.
     */
    private val RESPONSE_NAMES = listOf("value", "units", "description")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DistanceFields {
        var _value: Double? = null
        var _units: String? = null
        var _description: String? = null

        // Keys may arrive in any order; a repeated key overwrites the earlier value, and an absent
        // key stays null.
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Numbers are read as Double, so a JSON value of 3 becomes 3.0.
                0 -> _value = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                1 -> _units = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return DistanceFields(
            value = _value,
            units = _units,
            description = _description
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DistanceFields) {
        // All three keys are always written, with null where a field is null, so a key missing on
        // input comes back as an explicit null.
        writer.name("value")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.value)
        writer.name("units")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.units)
        writer.name("description")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    }
}
