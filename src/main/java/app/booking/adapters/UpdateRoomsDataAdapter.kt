/*
 * Converts the top-level data of UpdateRoomsMutation, one nullable updateRooms object. In both
 * directions it hands the contents to UpdatedRoomAdapter wrapped in obj(true).nullable(). This
 * gives the inner adapter a buffered object it can rewind, and it turns a JSON null into a null
 * field.
 */
package app.booking.adapters

import cart.UpdateRoomsMutation
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object UpdateRoomsDataAdapter : Adapter<UpdateRoomsMutation.Data> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "updateRooms",
  )

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): UpdateRoomsMutation.Data {
    // This stays null both when the key is absent and when its value is JSON null, so the result
    // cannot tell those two cases apart.
    var updateRooms_: UpdateRoomsMutation.UpdateRooms? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // fromJson and toJson build the same UpdatedRoomAdapter.obj(true).nullable()
        // chain, so change both together.
        0 -> updateRooms_ = UpdatedRoomAdapter.obj(true).nullable().fromJson(
          reader, customScalarAdapters
        )
        else -> break
      }
    }
    return UpdateRoomsMutation.Data(
      updateRooms = updateRooms_,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UpdateRoomsMutation.Data
  ) {
    writer.name("updateRooms")
    UpdatedRoomAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.updateRooms)
  }
}
