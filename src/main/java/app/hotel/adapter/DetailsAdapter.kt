package app.hotel.adapter

import app.hotels.FenvoFenQuery.Details
import app.hotels.FenvoFenQuery.SearchHotelsByGeoLocation
import qx.Adapter
import qx.Adapters
import qx.CustomScalarAdapters
import ux.JsonReader
import ux.JsonWriter

/**
 * Wraps the single details field. A missing key leaves details null.
 */
internal object DetailsAdapter : Adapter<SearchHotelsByGeoLocation> {
 private val FIELD_NAMES = listOf("details")
 public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
  SearchHotelsByGeoLocation {
  var __details: Details? = null
  while(true) {
   when(reader.selectName(FIELD_NAMES)) {
    // The details object may be null; its inner fields are read by HotelAdapter2.
    0 -> __details =
     Adapters.nullable(Adapters.obj(HotelAdapter2, true)).fromJson(reader, customScalarAdapters)
    else -> break
   }
  }
  return SearchHotelsByGeoLocation(
  details = __details
  )
 }

 public override fun toJson(
  writer: JsonWriter,
  customScalarAdapters: CustomScalarAdapters,
  `value`: SearchHotelsByGeoLocation,
 ) {
  // details is always written, as null when absent, through the same adapter chain used for
  // reading.
  writer.name("details")
   Adapters.nullable(Adapters.obj(HotelAdapter2, true)).toJson(writer, customScalarAdapters, value.details)
 }
}
