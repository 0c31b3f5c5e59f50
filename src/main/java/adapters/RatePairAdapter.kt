/*
 * Parses a LowestRoomRate from an object with two optional nested rates and writes both back, each
 * as null when absent. Each rate is read through a buffered obj(true) wrapper around PhotoAdapter
 * or TypenameNodeAdapter.
 */
package adapters

import app.hotel.availability.GetHotelLowestLandeVoAvailabilityQuery.DefaultRate
import app.hotel.availability.GetHotelLowestLandeVoAvailabilityQuery.LowestRoomRate
import app.hotel.availability.GetHotelLowestLandeVoAvailabilityQuery.MemberRate
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object RatePairAdapter : Adapter<LowestRoomRate> {
  private val fieldNames = listOf("defaultRate", "memberRate")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LowestRoomRate {
    var defaultRate: DefaultRate? = null
    var memberRate: MemberRate? = null
    while (true) {
      when (reader.selectName(fieldNames)) {
        // obj(true) buffers the whole nested object before the inner adapter reads it, which lets
        // that adapter rewind within it. A missing key leaves the rate null, just as an explicit
        // JSON null does, so an empty object yields both rates null.
        0 -> defaultRate = PhotoAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        1 -> memberRate = TypenameNodeAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return LowestRoomRate(
      defaultRate = defaultRate,
      memberRate = memberRate
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: LowestRoomRate) {
    writer.name("defaultRate")
    PhotoAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.defaultRate)
    writer.name("memberRate")
    TypenameNodeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.memberRate)
  }
}
