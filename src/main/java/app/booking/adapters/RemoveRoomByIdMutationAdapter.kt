package app.booking.adapters

import cart.RemoveRoomMutation
import qx.Adapter
import qx.Adapters
import qx.CustomScalarAdapters
import ux.JsonReader
import ux.JsonWriter

/**
 * Top-level data for the remove-room mutation. The removeRoomById result is read and written
 * through BookingAdapter.
 */
object RemoveRoomByIdMutationAdapter : Adapter<RemoveRoomMutation.Data> {
  private val RESPONSE_NAMES = listOf(
    "removeRoomById"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RemoveRoomMutation.Data {
    // This is null if the key is absent, and nothing checks it afterwards.
    var removeRoomById: RemoveRoomMutation.RemoveRoomById? = null
    while (true) {
      when (reader.o1(RESPONSE_NAMES)) {
        0 ->
          removeRoomById =
            Adapters.b(Adapters.c(BookingAdapter, true)).fromJson(reader, customScalarAdapters)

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
    writer.A0("removeRoomById")
    // The wrapping is the same as in fromJson. Keep both in step so reading and writing treat the
    // field alike.
    Adapters.b(Adapters.c(BookingAdapter, true)).toJson(
      writer,
      customScalarAdapters,
      value.removeRoomById
    )
  }
}
