/*
 * Parses and writes one FetchHotelSummary entry. It scans for __typename, rewinds, and has
 * HotelAdapter read hotelSummaryFields from the same object. FetchHotelSummaryAdapter wraps this
 * adapter with obj(true), which gives the buffered reader that rewind needs.
 */
package hotel.graphql

import app.hotel.detail.HotelAdapter
import app.hotel.lowestrate.FetchHotelsQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

public object HotelSummaryDataAdapter : Adapter<FetchHotelsQuery.FetchHotelSummary> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FetchHotelsQuery.FetchHotelSummary {
    var _typename: String? = null
    // Stores __typename on index 0; any other selectName result stops the scan.
    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment fields are read again from the start of the same object
    reader.rewind()
    // HotelAdapter starts again from the beginning of the object, so it can also see fields the
    // scan stopped at.
    val hotelSummaryFields = HotelAdapter.fromJson(reader, customScalarAdapters)
    // missingField throws when __typename was never read.
    return FetchHotelsQuery.FetchHotelSummary(
      __typename = _typename ?: missingField(reader, "__typename"),
      hotelSummaryFields = hotelSummaryFields
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FetchHotelsQuery.FetchHotelSummary,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The hotel fields follow __typename inside the object the caller's obj() wrapper opened.
    HotelAdapter.toJson(writer, customScalarAdapters, value.hotelSummaryFields)
  }
}
