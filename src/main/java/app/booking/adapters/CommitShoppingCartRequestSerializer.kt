/*
 * Writes the mutation's checkout input as the "commitShoppingCartRequest" entry of the JSON object
 * being written. CheckoutInputAdapter, wrapped by obj(), emits the nested object with its opening
 * and closing.
 */
package app.booking.adapters

import app.graphql.adapter.CheckoutInputAdapter
import cart.CommitShoppingCartMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

public object CommitShoppingCartRequestSerializer {
  public fun writeRequest(
    writer: JsonWriter,
    `value`: CommitShoppingCartMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("commitShoppingCartRequest")
    CheckoutInputAdapter.obj().toJson(writer, customScalarAdapters,
        value.commitShoppingCartRequest)
  }
}
