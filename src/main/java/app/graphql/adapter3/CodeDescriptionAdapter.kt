package app.graphql.adapter3

import app.hotel.roomrate.RoomInfoQuery
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

/**
 * code is required and read with StringAdapter. description is optional and read with NullableStringAdapter, the same
 * split the other adapters use.
 */
object CodeDescriptionAdapter : Adapter<RoomInfoQuery.Amenity> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RoomInfoQuery.Amenity {
    var code: String? = null
    var description: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> code = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing code is handed to missingField with its field name instead of being stored as null.
    return RoomInfoQuery.Amenity(
      code = code ?: missingField(reader, "code"),
      description = description
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RoomInfoQuery.Amenity) {
    writer.name("code")
    StringAdapter.toJson(writer, customScalarAdapters, value.code)
    writer.name("description")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
    "code",
    "description"
  )
}
