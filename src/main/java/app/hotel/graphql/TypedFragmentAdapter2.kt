package app.hotel.graphql

/**
 * Reads __typename, then hands the same object to RoomAdapter. Room2 keeps both results.
 */
object TypedFragmentAdapter2 : qx.a_2<HotelRoomDetails.Room2> {
    override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): HotelRoomDetails.Room2 {
      var typename: String? = null
      while (true) {
        when (reader.o1(TYPENAME_FIELD_NAMES)) {
          0 -> typename = qx.b_2.a.a(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewind so the fragment adapter reads the same object from the start
      reader.q()
      val hotelRoomFields = RoomAdapter.a(reader, customScalarAdapters)
      // typename is checked only after RoomAdapter has read the object, and only the first pass
      // sets it.
      if (typename == null) qx.f_2.a(reader, "__typename")
      return HotelRoomDetails.Room2(
        __typename = typename,
        hotelRoomFields = hotelRoomFields
      )
    }

    override fun b(
      writer: ux.g_2,
      customScalarAdapters: qx.k_2,
      `value`: HotelRoomDetails.Room2
    ) {
      writer.A0("__typename")
      qx.b_2.a.b(writer, customScalarAdapters, value.__typename)

      // RoomAdapter writes with the same writer right after __typename, mirroring the read.
      RoomAdapter.b(writer, customScalarAdapters, value.hotelRoomFields)
    }

    private val TYPENAME_FIELD_NAMES: List<String> = listOf(
      "__typename",
    )
}
