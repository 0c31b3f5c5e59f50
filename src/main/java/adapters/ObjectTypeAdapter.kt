/*
 * Builds a RoomValue from one JSON object: it reads the object's __typename, then hands the whole
 * object to RoomAdapter to fill hotelRoomFields. The reader has to be rewindable because the
 * object is walked twice. On output, __typename comes first and RoomAdapter's fields follow in the
 * same object.
 */
package adapters

import app.hotel.availability.GetHotelLowestLandeVoAvailabilityQuery.RoomValue
import app.hotel.graphql.RoomAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

public object ObjectTypeAdapter : Adapter<RoomValue> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RoomValue {
    var __typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Without this rewind, RoomAdapter would start after the fields the loop above has already
    // consumed.
    reader.rewind()
    val hotelRoomFields = RoomAdapter.fromJson(reader, customScalarAdapters)
    if (__typename == null) {
      missingField(reader, "__typename")
    }
    return RoomValue(
        __typename = __typename,
        hotelRoomFields = hotelRoomFields
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RoomValue) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // No object is opened here, so RoomAdapter's keys sit beside __typename.
    RoomAdapter.toJson(writer, customScalarAdapters, value.hotelRoomFields)
  }
}
