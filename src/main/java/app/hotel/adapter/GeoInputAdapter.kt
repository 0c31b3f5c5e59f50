/*
 * Writes the geo-location query's variables latitude, longitude and radius as three named JSON
 * entries in a fixed order; the object only serializes and has no matching reader.
 */
package app.hotel.adapter

import app.hotels.FenvoFenQuery
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

internal object GeoInputAdapter {
 public fun writeGeoInput(
  writer: JsonWriter,
  `value`: FenvoFenQuery,
  customScalarAdapters: CustomScalarAdapters,
  withDefaultValues: Boolean,
 ) {
  writer.name("latitude")
  // The non-null Double and Int adapters are used, so all three entries are always written with a
  // value.
  DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)
  writer.name("longitude")
  DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
  writer.name("radius")
  IntAdapter.toJson(writer, customScalarAdapters, value.radius)
 }
}
