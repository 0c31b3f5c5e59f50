/*
 * Converts the availability object of the GetLandeVo response to
 * GetLandeVoQuery.GetHotelAvailabilityLandeVo and back. startDate and endDate are plain strings,
 * nights is an Int, and landeVo is a list whose entries KeyValueAdapter handles. RatesQueryAdapter
 * reaches it through the getHotelAvailabilityLandeVo field. Every field here uses a non-null
 * adapter, so the data must be complete before a result is built.
 */
package app.booking.graphql

import hotel.fetch.GetLandeVoQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object RoomRateAdapter : Adapter<GetLandeVoQuery.GetHotelAvailabilityLandeVo> {

  /**
   * All four fields are required. Any field that never appears is reported through missingField
   * under its own name, checked in the order startDate, endDate, nights, landeVo.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLandeVoQuery.GetHotelAvailabilityLandeVo {
    var startDate: String? = null
    var endDate: String? = null
    var nights: Int? = null
    var landeVo: List<GetLandeVoQuery.RoomRate2>? = null
    while (true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        // StringAdapter and IntAdapter are non-null adapters, so a JSON null value for these
        // fields is not accepted. Only a field that never appears stays null and reaches the
        // missingField checks below.
        0 -> startDate = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> endDate = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> nights = IntAdapter.fromJson(reader, customScalarAdapters)
        // The list and each of its entries must be present. Entries are read by KeyValueAdapter.
        3 -> landeVo = KeyValueAdapter.obj().list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // missingField does not return, so the first missing field stops the build. For example, a
    // payload lacking both endDate and nights reports only endDate.
    return GetLandeVoQuery.GetHotelAvailabilityLandeVo(
      startDate = startDate ?: missingField(reader, "startDate"),
      endDate = endDate ?: missingField(reader, "endDate"),
      nights = nights ?: missingField(reader, "nights"),
      landeVo = landeVo ?: missingField(reader, "landeVo")
    )
  }

  /**
   * The dates are written back as the same strings they were read as; this adapter does no date
   * parsing.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLandeVoQuery.GetHotelAvailabilityLandeVo) {
    writer.name("startDate")
    StringAdapter.toJson(writer, customScalarAdapters, value.startDate)
    writer.name("endDate")
    StringAdapter.toJson(writer, customScalarAdapters, value.endDate)
    writer.name("nights")
    IntAdapter.toJson(writer, customScalarAdapters, value.nights)
    writer.name("landeVo")
    KeyValueAdapter.obj().list().toJson(writer, customScalarAdapters, value.landeVo)
  }

  private val RESPONSE_FIELDS = listOf("startDate", "endDate", "nights", "landeVo")
}
