/*
 * Writes the fetch query's single variable, cartId, as a non-null JSON string under that name.
 */
package app.booking.adapters

import cart.FetchShoppingCartQuery
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

object FetchShoppingCartVariablesAdapter {
  fun writeVariables(
    writer: JsonWriter,
    value: FetchShoppingCartQuery, customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("cartId")
    StringAdapter.toJson(writer, customScalarAdapters, value.cartId)
  }
}
