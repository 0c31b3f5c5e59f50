/*
 * Reads and writes the SearchHotelsByGeoLocation result of the geo-location hotel query, whose
 * only field, details, is a nullable object parsed by HotelAdapter2. No field is required here, so
 * an absent details key is not an error and just leaves details null.
 */
package app.hotel.adapter

import app.hotels.FenvoFenQuery.Details
import app.hotels.FenvoFenQuery.SearchHotelsByGeoLocation
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

internal object DetailsAdapter : Adapter<SearchHotelsByGeoLocation> {
 private val FIELD_NAMES = listOf("details")
 public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
  SearchHotelsByGeoLocation {
  var __details: Details? = null
  while(true) {
   when(reader.selectName(FIELD_NAMES)) {
    // obj(true) makes HotelAdapter2 read a whole nested JSON object with buffering enabled, and
    // nullable() then turns a JSON null into a null Details.
    0 -> __details =
     HotelAdapter2.obj(true).nullable().fromJson(reader, customScalarAdapters)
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
  writer.name("details")
   // The same wrapped adapter is used as in fromJson, so a null details is written as JSON null
   // and the key is never left out.
   HotelAdapter2.obj(true).nullable().toJson(writer, customScalarAdapters, value.details)
 }
}
