/*
 * Top-level data adapter for FetchHotelQuery: it reads and writes the fetchHotelSummary list and
 * passes each element to RoomAdapter. RoomAdapter in turn uses ChildPolicyAdapter,
 * AdultOnlyAdapter and RoomTypeAdapter for the nested objects.
 */
package app.booking.graphql

import hotel.fetch.FetchHotelQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object HotelSummaryAdapter : Adapter<FetchHotelQuery.FetchHotelData> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchHotelQuery.FetchHotelData {
    var fetchHotelSummary: List<FetchHotelQuery.FetchHotelSummary?>? = null
    while (true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        // Read from the right, the chain allows both a null list and null elements. [null,
        // {"rooms": []}] gives a two-entry list whose first entry is null, while null gives a null
        // list.
        0 -> fetchHotelSummary = RoomAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return FetchHotelQuery.FetchHotelData(
      fetchHotelSummary = fetchHotelSummary
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchHotelQuery.FetchHotelData) {
    writer.name("fetchHotelSummary")
    RoomAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.fetchHotelSummary)
  }

  private val RESPONSE_FIELDS = listOf("fetchHotelSummary")
}
