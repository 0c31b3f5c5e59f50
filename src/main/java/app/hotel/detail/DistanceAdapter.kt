/*
 * Converts a Distance to and from its JSON object by field name, reading value and units with
 * adapters that accept JSON null. The read loop assigns by the index selectName returns and stops
 * once it returns anything else. toJson writes only the two name/value pairs and leaves the object
 * braces to the obj() wrapper used by callers.
 */
package app.hotel.detail

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.hotel.detail.HotelDetailFields.Distance

object DistanceAdapter: Adapter<Distance> {
  private val RESPONSE_NAMES: List<String> = listOf("value", "units")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Distance {
    var value: Double? = null
    var units: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> value = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        1 -> units = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Absent keys stay null, so {"value": 2.5} gives Distance(2.5, null).
    return Distance(
      value = value,
      units = units
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Distance) {
    writer.name("value")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.value)
    writer.name("units")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.units)
  }
}
