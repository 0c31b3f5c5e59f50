/*
 * Writes the variables of an UpdateRoomsMutation into an object the caller has already opened.
 * cartId and rooms are always written; the two dates are written only when set.
 */
package app.booking.adapters

import app.graphql.adapter.RoomInputAdapter2
import cart.UpdateRoomsMutation
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter

object UpdateRoomsVariablesAdapter {
  fun writeVariables(
    writer: JsonWriter,
    value: UpdateRoomsMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("cartId")
    StringAdapter.toJson(writer, customScalarAdapters, value.cartId)
    // Optional.Absent leaves the checkInDate key out entirely. Optional.Present(null) writes the
    // key with a JSON null through NullableStringAdapter.present(); checkOutDate below follows the
    // same rule.
    if (value.checkInDate is Optional.Present) {
      writer.name("checkInDate")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.checkInDate)
    }
    if (value.checkOutDate is Optional.Present) {
      writer.name("checkOutDate")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.checkOutDate)
    }
    writer.name("rooms")
    // obj() writes each RoomInputAdapter2 element as its own object and list() places them in a
    // JSON array, so an empty rooms list comes out as [].
    RoomInputAdapter2.obj().list().toJson(writer, customScalarAdapters, value.rooms)
  }
}
