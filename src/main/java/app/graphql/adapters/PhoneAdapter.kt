package app.graphql.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader as JsonReader2
import com.apollographql.apollo.api.json.JsonWriter as JsonWriter2
import app.hotel.query2.UpdateGuestDetailsMutation

/**
 * Both number and type are required strings.
 */
object PhoneAdapter : Adapter<UpdateGuestDetailsMutation.Phone> {
  private val RESPONSE_KEYS = listOf("number", "type")
  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): UpdateGuestDetailsMutation.Phone {
    var number: kotlin.String? = null
    var type: kotlin.String? = null
    while (true) {
      // 0 is number and 1 is type, matching RESPONSE_KEYS positions.
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> number = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Checked after the loop so key order does not matter; either absent calls missingField.
    if (number == null) missingField(reader, "number")
    if (type == null) missingField(reader, "type")
    return UpdateGuestDetailsMutation.Phone(
        number = number,
        type = type,
    )
  }

  override fun toJson(
      writer: JsonWriter2,
      customScalarAdapters: CustomScalarAdapters,
      value: UpdateGuestDetailsMutation.Phone
  ) {
    // Written in fixed order: number, then type.
    writer.name("number")
    StringAdapter.toJson(writer, customScalarAdapters, value.number)
    writer.name("type")
    StringAdapter.toJson(writer, customScalarAdapters, value.type)
  }
}
