package app.hotel.adapter

import app.hotels.RecentlyViewedHotelsQuery.Distance
import qx.Adapter
import qx.Adapters
import qx.CustomScalarAdapters
import ux.JsonReader
import ux.JsonWriter

/**
 * Distance with an optional value and optional units. Neither is checked against the other, so a
 * value without units passes through.
 */
internal object MeasureAdapter : Adapter<Distance> {
 private val FIELD_NAMES = listOf("value", "units")
 public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
  Distance {
  var __value: Double? = null
  var __units: String? = null
  while(true) {
   when(reader.selectName(FIELD_NAMES)) {
    0 -> __value = Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
    1 -> __units = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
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
  writer.name("value")
  Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.value)
  writer.name("units")
  Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.units)
 }
}
