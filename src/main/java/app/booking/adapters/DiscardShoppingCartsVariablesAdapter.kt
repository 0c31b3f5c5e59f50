/*
 * Writes the discard mutation's only variable, cartIds, as a JSON array. StringAdapter.list()
 * writes each id as a non-null string element.
 */
package app.booking.adapters

import cart.DiscardShoppingCartsMutation
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

object DiscardShoppingCartsVariablesAdapter {
  fun writeVariables(
    writer: JsonWriter,
    value: DiscardShoppingCartsMutation, customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("cartIds")
    StringAdapter.list()
      .toJson(writer, customScalarAdapters, value.cartIds)
  }
}
