/*
 * Converts a RequestedRate, made of an optional defaultRate and an optional memberRate, to and
 * from JSON through ProductRefAdapter and ObjectTypenameAdapter. Both nested adapters are built
 * with obj(true), and the same setting is used for reading and for writing.
 */
package adapters

import app.hotel.availability.GetHotelLowestRateQuery.RequestedRate
import app.hotel.availability.GetHotelLowestRateQuery.RequestedRateDefault
import app.hotel.availability.GetHotelLowestRateQuery.RequestedRateMember
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

public object RateSummaryAdapter : Adapter<RequestedRate> {
  private val RESPONSE_NAMES: List<String> = listOf("defaultRate", "memberRate")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RequestedRate {
    var defaultRate: RequestedRateDefault? = null
    var memberRate: RequestedRateMember? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the nested object before the inner adapter parses it, which lets code
        // inside that adapter rewind over the object.
        0 -> defaultRate = ProductRefAdapter.obj(true).nullable()
            .fromJson(reader, customScalarAdapters)
        1 -> memberRate = ObjectTypenameAdapter.obj(true).nullable()
            .fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Either rate is null when its name is missing or when it holds JSON null.
    return RequestedRate(
        defaultRate = defaultRate,
        memberRate = memberRate
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RequestedRate
  ) {
    writer.name("defaultRate")
    ProductRefAdapter.obj(true).nullable()
        .toJson(writer, customScalarAdapters, value.defaultRate)
    writer.name("memberRate")
    ObjectTypenameAdapter.obj(true).nullable()
        .toJson(writer, customScalarAdapters, value.memberRate)
  }
}
