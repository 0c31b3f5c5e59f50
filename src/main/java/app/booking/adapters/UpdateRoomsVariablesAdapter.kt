package app.booking.adapters

import app.graphql.adapter.RoomInputAdapter2
import cart.UpdateRoomsMutation
import qx.Adapters
import qx.CustomScalarAdapters
import qx.Optional
import ux.JsonWriter

/**
 * cartId and rooms are always written. checkInDate and checkOutDate are written only when Present.
 */
object UpdateRoomsVariablesAdapter {
  fun writeVariables(
    writer: JsonWriter,
    value: UpdateRoomsMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.A0("cartId")
    Adapters.a.toJson(writer, customScalarAdapters, value.cartId)
    // A date that is not Optional.Present omits its key altogether rather than writing a value for
    // it.
    if (value.checkInDate is Optional.Present) {
      writer.A0("checkInDate")
      Adapters.e(Adapters.i).toJson(writer, customScalarAdapters, value.checkInDate)
    }
    if (value.checkOutDate is Optional.Present) {
      writer.A0("checkOutDate")
      Adapters.e(Adapters.i).toJson(writer, customScalarAdapters, value.checkOutDate)
    }
    writer.A0("rooms")
    Adapters.a(
      Adapters.d(
        RoomInputAdapter2,
        false
      )
    ).toJson(writer, customScalarAdapters, value.rooms)
  }
}
