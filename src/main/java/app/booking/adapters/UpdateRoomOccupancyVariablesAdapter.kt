package app.booking.adapters

import app.graphql.adapter.CartRoomInputAdapter
import cart.UpdateRoomMutation
import qx.Adapters
import qx.CustomScalarAdapters
import ux.JsonWriter

/**
 * The updateRoomOccupancyByIdRequest key is always written. Its value goes through Adapters.d with
 * CartRoomInputAdapter and false.
 */
object UpdateRoomOccupancyVariablesAdapter {
  fun writeVariables(
    writer: JsonWriter,
    value: UpdateRoomMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.A0("updateRoomOccupancyByIdRequest")
    Adapters.d(
      CartRoomInputAdapter,
      false
    ).toJson(writer, customScalarAdapters, value.updateRoomOccupancyByIdRequest)
  }
}
