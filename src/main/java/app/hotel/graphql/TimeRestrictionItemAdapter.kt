/*
 * Reads and writes a check-out policy made of time and unrestricted, both optional. Apart from the
 * result type, its code matches TimeRestrictionDataAdapter, so check-in and check-out policies
 * share one JSON shape.
 */
package app.hotel.graphql

import app.hotel.graphql.GeneralHotelDataFields.CheckOutPolicy
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object TimeRestrictionItemAdapter : Adapter<CheckOutPolicy> {
  /**
   * The list order sets the branch numbers in fromJson and the key order in toJson. An object
   * holding only unrestricted: true yields time null and unrestricted true.
   */
  private val RESPONSE_NAMES = listOf("time", "unrestricted")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): CheckOutPolicy {
    var time: String? = null
    var unrestricted: Boolean? = null

    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> time = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> unrestricted = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    return CheckOutPolicy(
      time = time,
      unrestricted = unrestricted
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CheckOutPolicy,
  ) {
    writer.name("time")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.time)
    writer.name("unrestricted")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.unrestricted)
  }
}
