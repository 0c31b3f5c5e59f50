/*
 * Writes the creation mutation's variables as one createShoppingCartRequest name, then its value
 * through RoomBookingInputAdapter wrapped in obj(), which opens and closes the input object around
 * its fields.
 */
package app.booking.adapters

import app.graphql.adapter.RoomBookingInputAdapter
import cart.CreateShoppingCartMutation
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

object CreateShoppingCartVariablesAdapter {
  fun writeVariables(
    writer: JsonWriter,
    value: CreateShoppingCartMutation, customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("createShoppingCartRequest")
    RoomBookingInputAdapter.obj()
      .toJson(writer, customScalarAdapters, value.createShoppingCartRequest)
  }
}
