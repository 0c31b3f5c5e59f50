/*
 * Reads and writes the Data root of the fullscreen map query, whose only field is the
 * fetchHotelSummary list of hotels. Each element goes through HotelAdapter inside an object
 * wrapper. The list as a whole may be null, but its elements have no nullable wrapper, so each
 * entry is expected to be an object.
 */
package adapters

import app.hotel.availability.GetFullscreenMapDetailsQuery.Data
import app.hotel.availability.GetFullscreenMapDetailsQuery.FetchHotelSummary
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

internal object HotelSummaryAdapter : Adapter<Data> {
  private val RESPONSE_NAMES = listOf("fetchHotelSummary")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var fetchHotelSummary: List<FetchHotelSummary>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The list may be null; every entry is read by HotelAdapter.
        0 ->
            fetchHotelSummary =
            HotelAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // An absent fetchHotelSummary key leaves the field null; nothing here calls missingField.
    return Data(
    	fetchHotelSummary = fetchHotelSummary
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Data,
  ) {
    writer.name("fetchHotelSummary")
    HotelAdapter.obj().list().nullable().toJson(writer, customScalarAdapters,
        value.getFetchHotelSummaryNullable())
  }
}
