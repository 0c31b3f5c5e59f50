package app.booking.adapters

import app.graphql.adapter.RoomBookingInputAdapter
import cart.CreateShoppingCartMutation
import qx.Adapters
import qx.CustomScalarAdapters
import ux.JsonWriter

object CreateShoppingCartVariablesAdapter {
  fun writeVariables(
    writer: JsonWriter,
    value: CreateShoppingCartMutation, customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // The key must match the variable name the mutation declares. The value comes from
    // value.createShoppingCartRequest.
    writer.A0("createShoppingCartRequest")
    Adapters.d(RoomBookingInputAdapter, false, 1, null)
      .toJson(writer, customScalarAdapters, value.createShoppingCartRequest)
  }
}
