/*
 * Maps a guarantee policy object with one optional code key to and from
 * HotelRatePlanDetailsFields.GuaranteePolicy.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object CodeAdapter2 : Adapter<HotelRatePlanDetailsFields.GuaranteePolicy> {
  private val RESPONSE_NAMES: List<String> = listOf("code")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HotelRatePlanDetailsFields.GuaranteePolicy {
    var code: String? = null
    // The loop runs while selectName matches code. A duplicate code key overwrites the first one,
    // and an object without it gives code = null.
    while (reader.selectName(RESPONSE_NAMES) == 0) {
      code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
    }
    return HotelRatePlanDetailsFields.GuaranteePolicy(code)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: HotelRatePlanDetailsFields.GuaranteePolicy
  ) {
    // Only the name and value are written here. The caller opens and closes the surrounding
    // object.
    writer.name("code")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
  }
}
