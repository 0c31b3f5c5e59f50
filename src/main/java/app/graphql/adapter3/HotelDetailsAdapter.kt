/*
 * Converts one LandeVoQuery.FetchHotelSummary entry by handing its three nested objects to
 * LocationAdapter, ParticipantOptionsAdapter and BrandCodeAdapter. Every nested object is
 * optional, so this adapter calls missingField for none of them.
 */
package app.graphql.adapter3

import app.hotel.roomrate.LandeVoQuery
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object HotelDetailsAdapter : Adapter<LandeVoQuery.FetchHotelSummary> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LandeVoQuery.FetchHotelSummary {
    var timeZoneInfo: LandeVoQuery.TimeZoneInfo? = null
    var participantDetails: LandeVoQuery.ParticipantDetails? = null
    var brandProduct: LandeVoQuery.BrandProduct? = null
    // Each nested adapter is wrapped in obj() to enter and leave its nested JSON object, and in
    // nullable() so that a JSON null for that key becomes a null property. A result outside 0 to 2
    // ends the loop.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> timeZoneInfo = LocationAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        1 -> participantDetails = ParticipantOptionsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        2 -> brandProduct = BrandCodeAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return LandeVoQuery.FetchHotelSummary(
      timeZoneInfo = timeZoneInfo,
      participantDetails = participantDetails,
      brandProduct = brandProduct
    )
  }

  /**
   * Writes the three names in this fixed order, each through the same wrapper it was read with, so
   * a null value becomes a JSON null instead of being dropped.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LandeVoQuery.FetchHotelSummary) {
    writer.name("timeZoneInfo")
    LocationAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.timeZoneInfo)
    writer.name("participantDetails")
    ParticipantOptionsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.participantDetails)
    writer.name("brandProduct")
    BrandCodeAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.brandProduct)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
    "timeZoneInfo",
    "participantDetails",
    "brandProduct"
  )
}
