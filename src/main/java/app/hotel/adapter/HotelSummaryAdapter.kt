/*
 * Parses and writes the top-level Data of the recently viewed hotels query, which holds
 * fetchHotelSummary as a nullable list of nullable hotel objects, each handled by HotelAdapter.
 */
package app.hotel.adapter

import app.hotels.RecentlyViewedHotelsQuery.Data
import app.hotels.RecentlyViewedHotelsQuery.FetchHotelSummary
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

internal object HotelSummaryAdapter : Adapter<Data> {
 private val FIELD_NAMES = listOf("fetchHotelSummary")
 public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
  Data {
  var __fetchHotelSummary: List<FetchHotelSummary?>? = null
  while(true) {
   when(reader.selectName(FIELD_NAMES)) {
    // Read the chain from the inside out: HotelAdapter parses each object, the inner nullable
    // allows a null element, list reads the array, and the outer nullable allows a null field; for
    // example [null, {...}] gives a two-entry list whose first entry is null.
    0 -> __fetchHotelSummary =
     HotelAdapter.obj(true).nullable().list().nullable().fromJson(reader,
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
  writer.name("fetchHotelSummary")
   // The write uses the same chain, so a null list is written as JSON null and null entries stay
   // null inside the array.
   HotelAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.fetchHotelSummary)
 }
}
