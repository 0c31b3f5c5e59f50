package app.booking.adapters

import app.graphql.adapter.CartRoomInputAdapter
import cart.UpdateRoomMutation
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

/**
 * The updateRoomOccupancyByIdRequest key is always written. Its value goes through obj() with
 * CartRoomInputAdapter and false.
 */
object UpdateRoomOccupancyVariablesAdapter {
  fun writeVariables(
    writer: JsonWriter,
    value: UpdateRoomMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("updateRoomOccupancyByIdRequest")
    CartRoomInputAdapter.obj().toJson(writer, customScalarAdapters, value.updateRoomOccupancyByIdRequest)
  }
}
