/*
 * Reads and writes a PrimaryPhone that wraps one nullable fullPhoneNumber string. The string is
 * passed through as is, with no parsing or format check. If the name is absent or null in the
 * JSON, the result holds null, and toJson then writes an explicit null under the same key.
 */
package adapters

import app.hotel.availability.GetPropertyDetailsPageQuery.PrimaryPhone
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

public object PhoneNumberAdapter : Adapter<PrimaryPhone> {
  private val RESPONSE_NAMES: List<String> = listOf("fullPhoneNumber")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PrimaryPhone {
    var fullPhoneNumber: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> fullPhoneNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return PrimaryPhone(
        fullPhoneNumber = fullPhoneNumber
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PrimaryPhone
  ) {
    writer.name("fullPhoneNumber")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.fullPhoneNumber)
  }
}
