package app.booking.adapters

import cart.FetchShoppingCartQuery
import qx.Adapters
import qx.CustomScalarAdapters
import ux.JsonWriter

object FetchShoppingCartVariablesAdapter {
  fun writeVariables(
    writer: JsonWriter,
    value: FetchShoppingCartQuery, customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // The query takes one variable, cartId, and the key must match the name the query declares.
    writer.A0("cartId")
    Adapters.a.toJson(writer, customScalarAdapters, value.cartId)
  }
}
