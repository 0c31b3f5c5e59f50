/*
 * Builds a Room by reading one JSON object twice: a first pass picks out only __typename, then the
 * reader is rewound and RoomAdapter reads the same object in full. toJson mirrors this by writing
 * __typename and then letting RoomAdapter add its fields to that same object.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

/**
 * Reads __typename, then hands the same object to RoomAdapter. Room keeps both results.
 */
object TypedFragmentAdapter2 : Adapter<GeneralHotelDataFields.Room> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GeneralHotelDataFields.Room {
      var typename: String? = null
      while (true) {
        when (reader.selectName(TYPENAME_FIELD_NAMES)) {
          // Only "__typename" is matched; the loop ends as soon as selectName returns anything but
          // 0.
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewind so the fragment adapter reads the same object from the start
      reader.rewind()
      val hotelRoomFields = RoomAdapter.fromJson(reader, customScalarAdapters)
      // The __typename check runs after RoomAdapter has read, so a missing __typename fails only
      // once the room fields were parsed.
      if (typename == null) missingField(reader, "__typename")
      return GeneralHotelDataFields.Room(
        __typename = typename,
        hotelRoomFields = hotelRoomFields
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GeneralHotelDataFields.Room
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // RoomAdapter.toJson is called directly, not through obj(), so its fields go into the object
      // that already holds __typename rather than a nested one.
      RoomAdapter.toJson(writer, customScalarAdapters, value.hotelRoomFields)
    }

    private val TYPENAME_FIELD_NAMES: List<String> = listOf(
      "__typename",
    )
}
