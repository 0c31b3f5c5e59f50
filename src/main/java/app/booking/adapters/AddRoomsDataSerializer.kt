/*
 * Writes the mutation's room input as the "room" entry of the JSON object being written.
 * CartRoomsInputAdapter, wrapped by obj(), opens and closes the nested object.
 */
package app.booking.adapters

import app.graphql.adapter.CartRoomsInputAdapter
import cart.AddRoomMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

public object AddRoomsDataSerializer {
  public fun writeRoom(
    writer: JsonWriter,
    `value`: AddRoomMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("room")
    CartRoomsInputAdapter.obj().toJson(writer, customScalarAdapters, value.room)
  }
}
