/*
 * Reads and writes the childAge object of a hotel fetch response as FetchHotelQuery.ChildAge,
 * which holds an optional ageRequired flag and an optional maxChildAge number. RoomAdapter calls
 * it for the childAge field, wrapped so that the whole object may also be null.
 */
package app.booking.graphql

import hotel.fetch.FetchHotelQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object ChildPolicyAdapter : Adapter<FetchHotelQuery.ChildAge> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchHotelQuery.ChildAge {
    var ageRequired: Boolean? = null
    var maxChildAge: Int? = null
    while (true) {
      // The indexes 0 and 1 must match the positions in RESPONSE_FIELDS. Fields may arrive in any
      // order, and a missing or JSON null field stays null. For example, {"maxChildAge": 12} gives
      // ageRequired null and maxChildAge 12.
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> ageRequired = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        1 -> maxChildAge = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return FetchHotelQuery.ChildAge(
      ageRequired = ageRequired,
      maxChildAge = maxChildAge
    )
  }

  /**
   * Both keys are always written, with JSON null for absent values, so every property has a key in
   * the output.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchHotelQuery.ChildAge) {
    writer.name("ageRequired")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.ageRequired)
    writer.name("maxChildAge")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.maxChildAge)
  }

  private val RESPONSE_FIELDS = listOf("ageRequired", "maxChildAge")
}
