/*
 * Converts a room features object of four optional flags and an optional list of strings to and
 * from Features. fromJson fills local variables as names arrive and builds Features once no listed
 * name is left; toJson writes all five names in list order.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import app.hotel.graphql.HotelRoomFields.Features

internal object RoomFeaturesAdapter : Adapter<Features> {
    /**
     * Indexes 0 to 4 here must line up with the when branches and with the argument order of the
     * Features constructor.
     */
    private val RESPONSE_NAMES = listOf(
        "accessible",
        "efficiency",
        "smoking",
        "suite",
        "values",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Features {
        var accessible: Boolean? = null
        var efficiency: Boolean? = null
        var smoking: Boolean? = null
        var suite: Boolean? = null
        var values: List<String?>? = null
        while (true) {
            // For {"smoking": false, "values": ["A", null]} this loop yields Features(null, null,
            // false, null, ["A", null]); absent flags stay null rather than false.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> accessible = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> efficiency = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                2 -> smoking = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                3 -> suite = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                // Both the whole list and any single entry may be null.
                4 -> values = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return Features(accessible, efficiency, smoking, suite, values)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Features) {
        writer.name("accessible")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.accessible)
        writer.name("efficiency")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.efficiency)
        writer.name("smoking")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.smoking)
        writer.name("suite")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.suite)
        writer.name("values")
        // Uses the same list chain as fromJson, so a written list reads back with its null entries
        // kept.
        NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.values)
    }
}
