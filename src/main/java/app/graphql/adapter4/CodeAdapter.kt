/*
 * Reads and writes a RoomQueueQuery.Amenity, whose only field is a code string. Any selectName
 * result other than 0 ends the read loop, so the branch number is tied to the single entry in
 * RESPONSE_NAMES.
 */
package app.graphql.adapter4

import app.hotel4.RoomQueueQuery
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object CodeAdapter: Adapter<RoomQueueQuery.Amenity> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RoomQueueQuery.Amenity {
    var code: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> code = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // code is required: a null falls back to missingField with "code".
    return RoomQueueQuery.Amenity(
      code = code ?: missingField(reader, "code"))
  }

  /**
   * Emits only the code name and value; the surrounding object braces are left to the caller's obj
   * wrapper.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RoomQueueQuery.Amenity) {
    writer.name("code")
    StringAdapter.toJson(writer, customScalarAdapters, value.code)
  }

  private val RESPONSE_NAMES = listOf("code")
}
