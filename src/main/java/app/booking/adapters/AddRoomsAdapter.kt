/*
 * Converts the top-level data of the add-room mutation to and from JSON. Its only field is
 * addRooms, whose object is handled by CartRoomAdapter, buffered and allowed to be null.
 */
package app.booking.adapters

import cart.AddRoomMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

public object AddRoomsAdapter : Adapter<AddRoomMutation.Data> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "addRooms",
  )

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AddRoomMutation.Data {
    var addRooms: AddRoomMutation.AddRooms? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) opens a buffered object, which lets CartRoomAdapter rewind over it. nullable()
        // turns a JSON null into a null addRooms, and an absent key also leaves it null.
        0 -> addRooms = CartRoomAdapter.obj(true).nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return AddRoomMutation.Data(
      addRooms = addRooms
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AddRoomMutation.Data,
  ) {
    writer.name("addRooms")
    CartRoomAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
        value.addRooms)
  }
}
