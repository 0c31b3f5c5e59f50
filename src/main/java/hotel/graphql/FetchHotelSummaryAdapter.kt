/*
 * Reads and writes the top-level data of FetchHotelsQuery, which has the single field
 * fetchHotelSummary. Each entry is handed to HotelSummaryDataAdapter.
 */
package hotel.graphql

import app.hotel.lowestrate.FetchHotelsQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

public object FetchHotelSummaryAdapter : Adapter<FetchHotelsQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("fetchHotelSummary")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FetchHotelsQuery.Data {
    var _fetchHotelSummary: List<FetchHotelsQuery.FetchHotelSummary?>? = null
    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        // Read inside out: each element is an object, buffered by obj(true) because
        // HotelSummaryDataAdapter rewinds. The element may be null, the list of elements may be
        // null, and the list itself may be null.
        0 -> _fetchHotelSummary =
            HotelSummaryDataAdapter.obj(true).nullable().list().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // The field is optional, so an absent fetchHotelSummary gives null rather than an error.
    return FetchHotelsQuery.Data(
      fetchHotelSummary = _fetchHotelSummary
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FetchHotelsQuery.Data,
  ) {
    writer.name("fetchHotelSummary")
    // The same adapter chain as in fromJson; a null list is written as a JSON null.
    HotelSummaryDataAdapter.obj(true).nullable().list().nullable().toJson(writer,
        customScalarAdapters, value.fetchHotelSummary)
  }
}
