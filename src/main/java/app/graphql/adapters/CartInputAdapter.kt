/*
 * Writes the variables of UpdateReservationMutation into a JSON object: cartId always, and
 * specialRequests only when it has been set.
 */
package app.graphql.adapters

import app.hotel.query2.UpdateReservationMutation
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.CustomScalarAdapters

internal object CartInputAdapter {
  fun write(
    writer: JsonWriter,
    `value`: UpdateReservationMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("cartId")
    StringAdapter.toJson(writer, customScalarAdapters, value.cartId)
    // Only written when a value is present
    if (value.specialRequests is Optional.Present) {
      writer.name("specialRequests")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.specialRequests)
    }
  }
}
