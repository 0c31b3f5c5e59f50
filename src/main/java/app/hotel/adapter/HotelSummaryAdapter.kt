package app.hotel.adapter

import app.hotels.RecentlyViewedHotelsQuery.Data
import app.hotels.RecentlyViewedHotelsQuery.FetchHotelSummary
import qx.Adapter
import qx.Adapters
import qx.CustomScalarAdapters
import ux.JsonReader
import ux.JsonWriter

/**
 * Top-level Data for RecentlyViewedHotelsQuery. fetchHotelSummary is a nullable list whose entries
 * may each be null.
 */
internal object HotelSummaryAdapter : Adapter<Data> {
 private val FIELD_NAMES = listOf("fetchHotelSummary")
 public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
  Data {
  var __fetchHotelSummary: List<FetchHotelSummary?>? = null
  while(true) {
   when(reader.selectName(FIELD_NAMES)) {
    // There are three layers: the list may be null, each entry may be null, and the entries are
    // objects read by HotelAdapter.
    0 -> __fetchHotelSummary =
     Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(HotelAdapter, true)))).fromJson(reader,
     customScalarAdapters)
    else -> break
   }
  }
  return Data(
  fetchHotelSummary = __fetchHotelSummary
  )
 }

 public override fun toJson(
  writer: JsonWriter,
  customScalarAdapters: CustomScalarAdapters,
  `value`: Data,
 ) {
  // The same adapter chain is used, so a null list and null entries are written back as null.
  writer.name("fetchHotelSummary")
   Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(HotelAdapter, true)))).toJson(writer, customScalarAdapters, value.fetchHotelSummary)
 }
}
