/*
 * Converts a Distance, a numeric value paired with a units string, to and from JSON. Both fields
 * are optional and neither is checked, so {} parses to a Distance whose value and units are both
 * null.
 */
package app.hotel.adapter

import app.hotels.RecentlyViewedHotelsQuery.Distance
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

internal object MeasureAdapter : Adapter<Distance> {
 private val FIELD_NAMES = listOf("value", "units")
 public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
  Distance {
  var __value: Double? = null
  var __units: String? = null
  while(true) {
   when(reader.selectName(FIELD_NAMES)) {
    // A JSON null or a missing key both leave the field null; the two cases can't be told apart
    // after parsing.
    0 -> __value = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
    1 -> __units = NullableStringAdapter.fromJson(reader, customScalarAdapters)
    else -> break
   }
  }
  return Distance(
  value = __value,
  units = __units
  )
 }

 public override fun toJson(
  writer: JsonWriter,
  customScalarAdapters: CustomScalarAdapters,
  `value`: Distance,
 ) {
  // Both keys are always written, and a null field comes out as JSON null.
  writer.name("value")
  NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.value)
  writer.name("units")
  NullableStringAdapter.toJson(writer, customScalarAdapters, value.units)
 }
}
