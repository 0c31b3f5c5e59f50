/*
 * Reads and writes the top-level data of HotelLowestRateQuery. It holds two independent lists:
 * lowest-rate results per hotel via HotelRateAdapter, and per-hotel taxes and fees via
 * TaxesAndFeesAdapter. Neither list is required.
 */
package hotel.graphql

import app.hotel.lowestrate.HotelLowestRateQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

public object HotelAvailabilityDataAdapter : Adapter<HotelLowestRateQuery.Data> {
  /**
   * Each name's index matches the when branch below: 0 is the rate list and 1 is the summary list.
   */
  private val RESPONSE_NAMES: List<String> = listOf("getHotelAvailabilityLowestRate",
      "fetchHotelSummary")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      HotelLowestRateQuery.Data {
    var _getHotelAvailabilityLowestRate: List<HotelLowestRateQuery.GetHotelAvailabilityLowestRate?>? =
         null
    var _fetchHotelSummary: List<HotelLowestRateQuery.FetchHotelSummary?>? = null
    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        // HotelRateAdapter does not rewind, so plain obj() without buffering is enough. Null
        // elements and a null list are both accepted.
        0 -> _getHotelAvailabilityLowestRate =
            HotelRateAdapter.obj().nullable().list().nullable().fromJson(reader,
            customScalarAdapters)
        // TaxesAndFeesAdapter does not rewind either; the children it reads are buffered by that
        // adapter itself.
        1 -> _fetchHotelSummary =
            TaxesAndFeesAdapter.obj().nullable().list().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // Either field stays null when the response omits it; there is no missingField check here.
    return HotelLowestRateQuery.Data(
      getHotelAvailabilityLowestRate = _getHotelAvailabilityLowestRate,
      fetchHotelSummary = _fetchHotelSummary
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: HotelLowestRateQuery.Data,
  ) {
    // Both names are always written, even when their values are null.
    writer.name("getHotelAvailabilityLowestRate")
    HotelRateAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters,
        value.getHotelAvailabilityLowestRate)
    writer.name("fetchHotelSummary")
    TaxesAndFeesAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters,
        value.fetchHotelSummary)
  }
}
