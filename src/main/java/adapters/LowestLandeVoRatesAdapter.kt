package adapters

import app.hotel.availability.GetHotelLowestRateQuery.HotelAvailabilityLowestLandeVo
import app.hotel.availability.GetHotelLowestRateQuery.RatePlan2
import app.hotel.availability.GetHotelLowestRateQuery.RoomRate2
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

/**
 * The rate plans and room rates of getHotelAvailabilityLowestLandeVo. Both lists are required; their
 * entries may be null.
 */
object LowestLandeVoRatesAdapter : Adapter<HotelAvailabilityLowestLandeVo> {
  private val RESPONSE_NAMES = listOf("ratePlans", "landeVo")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HotelAvailabilityLowestLandeVo {
    var ratePlans: List<RatePlan2?>? = null
    var landeVo: List<RoomRate2?>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> ratePlans = KeyValueAdapter2.obj().nullable().list().fromJson(reader, customScalarAdapters)
        1 -> landeVo = KeyValuePairAdapter.obj().nullable().list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return HotelAvailabilityLowestLandeVo(
      ratePlans = ratePlans ?: missingField(reader, "ratePlans"),
      landeVo = landeVo ?: missingField(reader, "landeVo")
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: HotelAvailabilityLowestLandeVo) {
    writer.name("ratePlans")
    KeyValueAdapter2.obj().nullable().list().toJson(writer, customScalarAdapters, value.ratePlans)
    writer.name("landeVo")
    KeyValuePairAdapter.obj().nullable().list().toJson(writer, customScalarAdapters, value.landeVo)
  }
}
