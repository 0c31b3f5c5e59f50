package adapters

import app.hotel.availability.GetHotelLowestRateQuery.LowestRate
import app.hotel.availability.GetHotelLowestRateQuery.LowestRateDefault
import app.hotel.availability.GetHotelLowestRateQuery.LowestRateMember
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

/**
 * The lowest default and member rate of a hotel. Each is __typename beside the RateFields
 * fragment, so each object is buffered for its adapter to rewind. Neither rate is required, so an
 * empty object gives two nulls.
 */
object DefaultMemberRateAdapter : Adapter<LowestRate> {
  private val RESPONSE_NAMES = listOf("defaultRate", "memberRate")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LowestRate {
    var defaultRate: LowestRateDefault? = null
    var memberRate: LowestRateMember? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> defaultRate = TypenameDetailAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        1 -> memberRate = TypenameAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return LowestRate(
      defaultRate = defaultRate,
      memberRate = memberRate
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: LowestRate) {
    writer.name("defaultRate")
    TypenameDetailAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.defaultRate)
    writer.name("memberRate")
    TypenameAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.memberRate)
  }
}
