/*
 * Reads and writes LandeVoQuery.Data. getHotelAvailabilityLandeVo goes to RoomRateSummaryAdapter
 * and fetchHotelSummary goes to HotelDetailsAdapter. Both are optional, so a response lacking
 * either key still yields a Data with null in that property.
 */
package app.graphql.adapter3

import app.hotel.roomrate.LandeVoQuery
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object HotelAvailabilityAdapter : Adapter<LandeVoQuery.Data> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LandeVoQuery.Data {
    var getHotelAvailabilityLandeVo: LandeVoQuery.GetHotelAvailabilityLandeVo? = null
    var fetchHotelSummary: List<LandeVoQuery.FetchHotelSummary>? = null
    // The two keys may come in either order. A repeated key replaces the earlier value, and
    // reading stops at the first result other than 0 or 1.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> getHotelAvailabilityLandeVo = RoomRateSummaryAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        // Unlike the RoomInfoQuery chain, the entries here are not wrapped in nullable(), so only
        // the list as a whole may be null.
        1 -> fetchHotelSummary = HotelDetailsAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return LandeVoQuery.Data(
      getHotelAvailabilityLandeVo = getHotelAvailabilityLandeVo,
      fetchHotelSummary = fetchHotelSummary
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LandeVoQuery.Data) {
    writer.name("getHotelAvailabilityLandeVo")
    RoomRateSummaryAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.getHotelAvailabilityLandeVo)
    writer.name("fetchHotelSummary")
    // Keep this chain identical to the one in fromJson, or a written value will not read back the same.
    HotelDetailsAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.fetchHotelSummary)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
    "getHotelAvailabilityLandeVo",
    "fetchHotelSummary"
  )
}
