package app.booking.adapters

import cart.RemoveRoomMutation
import qx.Adapters
import qx.CustomScalarAdapters
import ux.JsonWriter

/**
 * Writes the two RemoveRoomMutation variables. Both cartId and roomId are always written.
 */
object CartRoomVariablesAdapter {
  fun writeVariables(
    writer: JsonWriter,
    value: RemoveRoomMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.A0("cartId")
    Adapters.a.toJson(writer, customScalarAdapters, value.cartId)
    writer.A0("roomId")
    Adapters.a.toJson(writer, customScalarAdapters, value.roomId)
  }
}
