/*
 * Reads and writes the data object of the places search, whose single key holds the list of
 * places. PlaceAdapter parses each list item inside obj(), so a place missing any of its eight
 * fields fails the whole read. A null item or a null list is accepted.
 */
package app.graphql.adapter2

import app.hotel.query.SearchPlacesByLatLngQuery
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object SearchPoisResponseAdapter : Adapter<SearchPlacesByLatLngQuery.SearchPlacesByLatLngData> {
  private val RESPONSE_KEYS = listOf("searchPoisByGeoLocation")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SearchPlacesByLatLngQuery.SearchPlacesByLatLngData {
    // Null means either that the key never appeared or that it held an explicit JSON null. After
    // reading, the two cases cannot be told apart.
    var searchPoisByGeoLocation:
        kotlin.collections.List<SearchPlacesByLatLngQuery.SearchPoisByGeoLocation?>? = null

    // Only index 0 is handled, and any other selectName result ends the loop.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> searchPoisByGeoLocation =
          PlaceAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    return SearchPlacesByLatLngQuery.SearchPlacesByLatLngData(
      searchPoisByGeoLocation = searchPoisByGeoLocation
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SearchPlacesByLatLngQuery.SearchPlacesByLatLngData
  ) {
    writer.name("searchPoisByGeoLocation")
    // This uses the same adapter stack as the read in fromJson. Changing one side alone makes the written
    // shape differ from what is read.
    PlaceAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.searchPoisByGeoLocation)
  }
}
