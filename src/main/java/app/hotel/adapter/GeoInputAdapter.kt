package app.hotel.adapter

import app.hotels.FenvoFenQuery
import qx.Adapters
import qx.CustomScalarAdapters
import ux.JsonWriter

/**
 * Writes the query variables. All three use the non-null scalar adapters, so each is always
 * present.
 */
internal object GeoInputAdapter {
 public fun writeGeoInput(
  writer: JsonWriter,
  `value`: FenvoFenQuery,
  customScalarAdapters: CustomScalarAdapters,
  withDefaultValues: Boolean,
 ) {
  writer.name("latitude")
  Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)
  writer.name("longitude")
  Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
  writer.name("radius")
  Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.radius)
 }
}
