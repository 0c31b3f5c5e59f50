/*
 * Reads and writes the top-level RoomInfoQuery.Data, whose only field, fetchHotelSummary, is a
 * list whose entries are each handed to HotelAdapter.
 */
package app.graphql.adapter3

import app.hotel.roomrate.RoomInfoQuery
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

/**
 * This reads RoomInfoQuery.Data with HotelAdapter. LandeVoQuery.Data is read by
 * HotelAvailabilityAdapter with HotelDetailsAdapter.
 */
object FetchHotelSummaryAdapter : Adapter<RoomInfoQuery.Data> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RoomInfoQuery.Data {
    var fetchHotelSummary: List<RoomInfoQuery.FetchHotelSummary?>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Read the chain from the inside out: HotelAdapter as an object, each entry allowed to be
        // null, and the list itself allowed to be null. This matches List<FetchHotelSummary?>?,
        // and a missing key also leaves null.
        0 -> fetchHotelSummary = HotelAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return RoomInfoQuery.Data(
      fetchHotelSummary = fetchHotelSummary
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RoomInfoQuery.Data) {
    writer.name("fetchHotelSummary")
    // Both a null entry and a null list come out as JSON null through this chain.
    HotelAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.fetchHotelSummary)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
    "fetchHotelSummary"
  )
}
