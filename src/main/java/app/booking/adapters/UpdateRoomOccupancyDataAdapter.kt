/*
 * Converts the top-level data of UpdateRoomMutation, a single nullable updateRoomOccupancyById
 * object, by handing its contents to RoomOccupancyUpdateAdapter through obj(true).nullable(). obj
 * opens and closes the JSON object, and true buffers it so the inner adapter's rewind() calls can
 * re-read it. nullable maps a JSON null to null and back.
 */
package app.booking.adapters

import cart.UpdateRoomMutation
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object UpdateRoomOccupancyDataAdapter : Adapter<UpdateRoomMutation.Data> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "updateRoomOccupancyById"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdateRoomMutation.Data {
    var updateRoomOccupancyById: UpdateRoomMutation.UpdateRoomOccupancyById? = null
    // Any selectName result other than 0 ends the loop. If the key never appears,
    // updateRoomOccupancyById stays null, just as it does for a JSON null.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // fromJson and toJson build the same RoomOccupancyUpdateAdapter.obj(
        // true).nullable() chain, so change both together.
        0 -> updateRoomOccupancyById =
            RoomOccupancyUpdateAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return UpdateRoomMutation.Data(
      updateRoomOccupancyById = updateRoomOccupancyById
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UpdateRoomMutation.Data
  ) {
    writer.name("updateRoomOccupancyById")
    RoomOccupancyUpdateAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.updateRoomOccupancyById)
  }
}
