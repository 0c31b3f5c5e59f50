package app.booking.adapters

import cart.DiscardShoppingCartsMutation
import qx.Adapters
import qx.CustomScalarAdapters
import ux.JsonWriter

object DiscardShoppingCartsVariablesAdapter {
  fun writeVariables(
    writer: JsonWriter,
    value: DiscardShoppingCartsMutation, customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // Writes the single cartIds variable from value.cartIds. The key must match the variable name
    // the mutation declares.
    writer.A0("cartIds")
    Adapters.a(Adapters.a)
      .toJson(writer, customScalarAdapters, value.cartIds)
  }
}
