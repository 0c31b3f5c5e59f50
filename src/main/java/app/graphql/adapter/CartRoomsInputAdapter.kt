/*
 * Writes an AddRoomsRequest as a cartId string and a rooms array in which RoomInputAdapter writes
 * each element as its own object; the type is input-only, so fromJson throws.
 */
package app.graphql.adapter

import booking.request.AddRoomsRequest
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj

object CartRoomsInputAdapter : Adapter<AddRoomsRequest> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddRoomsRequest {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: AddRoomsRequest) {
    writer.name("cartId")
    StringAdapter.toJson(writer, customScalarAdapters, value.cartId)
    writer.name("rooms")
    // obj().list() writes a JSON array and puts every room in its own braces, so two rooms give
    // "rooms": [{...}, {...}] and an empty list gives [].
    RoomInputAdapter.obj().list().toJson(writer, customScalarAdapters, value.rooms)
  }
}
