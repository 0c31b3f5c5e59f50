/*
 * Reads and writes the data root of HotelLowestRateQuery, which holds two optional lists:
 * getHotelAvailabilityLowestRate through RoomStayAdapter and fetchHotelSummary through
 * ChargeSummaryAdapter. In fromJson, each branch index must match the position of its name in
 * RESPONSE_NAMES, and toJson writes the two names in that same order.
 */
package app.hotel.graphql3

import app.hotel.images.HotelLowestRateQuery
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object HotelAvailabilityDataAdapter : Adapter<HotelLowestRateQuery.Data> {

  private val RESPONSE_NAMES = listOf("getHotelAvailabilityLowestRate", "fetchHotelSummary")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HotelLowestRateQuery.Data {
    var getHotelAvailabilityLowestRate: List<HotelLowestRateQuery.GetHotelAvailabilityLowestRate>? = null
    var fetchHotelSummary: List<HotelLowestRateQuery.FetchHotelSummary>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Unlike the summary list in the images query, elements here are not nullable; only the
        // list as a whole may be null.
        0 -> getHotelAvailabilityLowestRate = RoomStayAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
        1 -> fetchHotelSummary = ChargeSummaryAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // No missingField check is made, so a list absent from the response reaches Data as null.
    return HotelLowestRateQuery.Data(
      getHotelAvailabilityLowestRate = getHotelAvailabilityLowestRate,
      fetchHotelSummary = fetchHotelSummary
    )
  }

  /**
   * Both names are always written, with a JSON null when a list is null.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HotelLowestRateQuery.Data) {
    writer.name("getHotelAvailabilityLowestRate")
    RoomStayAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.getHotelAvailabilityLowestRate)
    writer.name("fetchHotelSummary")
    ChargeSummaryAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.fetchHotelSummary)
  }
}
