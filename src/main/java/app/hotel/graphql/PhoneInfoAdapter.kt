/*
 * Converts a phone JSON object with a number and a type, both required strings, to
 * PrimaryGuestDetailFields.Phone and back. The caller supplies the object braces.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object PhoneInfoAdapter : Adapter<PrimaryGuestDetailFields.Phone> {
  private val RESPONSE_FIELDS: List<String> = listOf(
      "number",
      "type"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PrimaryGuestDetailFields.Phone {
    var number: String? = null
    var type: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> number = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> {
          // A null local means the key never appeared; missingField throws, so number is the one
          // reported when both keys are absent.
          if (number == null) {
            missingField(reader, "number")
          }
          if (type == null) {
            missingField(reader, "type")
          }
          // After both checks, the locals are smart-cast to non-null.
          return PrimaryGuestDetailFields.Phone(
              number = number,
              type = type
          )
        }
      }
    }
  }

  /**
   * Writes number and then type; the order of keys in the output does not affect fromJson, which
   * accepts them in any order.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PrimaryGuestDetailFields.Phone
  ) {
    writer.name("number")
    StringAdapter.toJson(writer, customScalarAdapters, value.number)
    writer.name("type")
    StringAdapter.toJson(writer, customScalarAdapters, value.type)
  }
}
