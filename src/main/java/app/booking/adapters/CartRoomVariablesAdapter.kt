/*
 * Writes cartId and roomId of a RemoveRoomMutation as non-null strings, each under its own name,
 * into a JSON object the caller has already opened.
 */
package app.booking.adapters

import cart.RemoveRoomMutation
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

object CartRoomVariablesAdapter {
  fun writeVariables(
    writer: JsonWriter,
    value: RemoveRoomMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("cartId")
    StringAdapter.toJson(writer, customScalarAdapters, value.cartId)
    writer.name("roomId")
    StringAdapter.toJson(writer, customScalarAdapters, value.roomId)
  }
}
