/*
 * Converts the remove-room mutation's data object to and from JSON, handing its one field,
 * removeRoomById, to BookingAdapter through obj(true) and nullable(). An absent or null key leaves
 * the field null rather than failing.
 */
package app.booking.adapters

import cart.RemoveRoomMutation
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object RemoveRoomByIdMutationAdapter : Adapter<RemoveRoomMutation.Data> {
  private val RESPONSE_NAMES = listOf(
    "removeRoomById"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RemoveRoomMutation.Data {
    var removeRoomById: RemoveRoomMutation.RemoveRoomById? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) gives BookingAdapter a buffered copy of the nested object, the same wrapping
        // the cart adapters receive before they rewind.
        0 ->
          removeRoomById =
            BookingAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)

        else -> break
      }
    }

    return RemoveRoomMutation.Data(
      removeRoomById = removeRoomById
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters, value: RemoveRoomMutation.Data
  ) {
    writer.name("removeRoomById")
    BookingAdapter.obj(true).nullable().toJson(
      writer,
      customScalarAdapters,
      value.removeRoomById
    )
  }
}
