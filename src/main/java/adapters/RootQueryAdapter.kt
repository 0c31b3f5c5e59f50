package adapters

import app.hotel.availability.GetHotelLowestRateQuery.Data
import app.hotel.availability.GetHotelLowestRateQuery.HotelAvailabilityLowestLandeVo
import app.hotel.availability.GetHotelLowestRateQuery.HotelAvailabilityLowestRate
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

/**
 * The two root fields of GetHotelLowestRateQuery. Each is nullable on its own, so one may be
 * present while the other is null.
 */
object RootQueryAdapter : Adapter<Data> {
  private val RESPONSE_NAMES = listOf("getHotelAvailabilityLowestLandeVo", "getHotelAvailabilityLowestRate")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var getHotelAvailabilityLowestLandeVo: HotelAvailabilityLowestLandeVo? = null
    var getHotelAvailabilityLowestRate: List<HotelAvailabilityLowestRate?>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> getHotelAvailabilityLowestLandeVo = LowestLandeVoRatesAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        1 -> getHotelAvailabilityLowestRate = RateRequestAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return Data(
      getHotelAvailabilityLowestLandeVo = getHotelAvailabilityLowestLandeVo,
      getHotelAvailabilityLowestRate = getHotelAvailabilityLowestRate
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: Data) {
    writer.name("getHotelAvailabilityLowestLandeVo")
    LowestLandeVoRatesAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.getHotelAvailabilityLowestLandeVo)
    writer.name("getHotelAvailabilityLowestRate")
    RateRequestAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.getHotelAvailabilityLowestRate)
  }
}
