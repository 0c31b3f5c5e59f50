/*
 * Reads and writes the Data root of the lowest-availability query, holding one availability result
 * and a list of hotel summaries. getHotelAvailabilityLowestLandeVo is delegated to RoomStayAdapter
 * inside a nullable object wrapper. fetchHotelSummary goes through HotelInfoAdapter, with nullable
 * wrappers on both the entries and the list itself. toJson writes both keys in RESPONSE_NAMES
 * order and emits null for either one when it is absent.
 */
package adapters

import app.hotel.availability.GetHotelLowestLandeVoAvailabilityQuery.Data
import app.hotel.availability.GetHotelLowestLandeVoAvailabilityQuery.GetHotelAvailabilityLowestLandeVo
import app.hotel.graphql.HotelInfo
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

internal object LandeVoQueryAdapter : Adapter<Data> {
  private val RESPONSE_NAMES = listOf("getHotelAvailabilityLowestLandeVo", "fetchHotelSummary")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      Data {
    var getHotelAvailabilityLowestLandeVo:
        GetHotelAvailabilityLowestLandeVo?
        = null
    // The inner nullable lets single entries be null: a list holding one hotel object and one null
    // reads as two entries, the second null, while a JSON null for the whole field gives a null
    // list.
    var fetchHotelSummary: List<HotelInfo?>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> getHotelAvailabilityLowestLandeVo =
            RoomStayAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        // HotelInfoAdapter is given true here and in toJson; if only one side changes, written data no
        // longer reads back the same way.
        1 -> fetchHotelSummary =
            HotelInfoAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Neither top-level field has a missingField fallback, so either may come back null.
    return Data(
    	getHotelAvailabilityLowestLandeVo = getHotelAvailabilityLowestLandeVo,
    	fetchHotelSummary = fetchHotelSummary
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Data,
  ) {
    writer.name("getHotelAvailabilityLowestLandeVo")
    RoomStayAdapter.obj().nullable().toJson(writer,
        customScalarAdapters, value.getHotelAvailabilityLowestLandeVo)
    writer.name("fetchHotelSummary")
    HotelInfoAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.fetchHotelSummary)
  }
}
