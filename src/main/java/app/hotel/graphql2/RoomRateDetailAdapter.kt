/*
 * Parses a member rate object, combining its __typename with rate fields that RoomRateAdapter
 * reads from the same JSON object. The first pass only picks out __typename, and a rewind then
 * lets the fragment adapter read the object again, so the reader passed in must be able to rewind.
 * Its code matches RoomTypeAdapter except for the result type.
 */
package app.hotel.graphql2

import app.hotel.graphql.RoomRateAdapter
import app.hotel.roomlist.GetRoomListQuery.MemberRate
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object RoomRateDetailAdapter: Adapter<MemberRate> {
  
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MemberRate {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    reader.rewind()
    // the fragment adapter reads this object again from its start
    val hotelRoomRateFields = RoomRateAdapter.fromJson(reader, customScalarAdapters)

    @Suppress("UNCHECKED_CAST")
    return MemberRate(
      __typename = __typename ?: missingField(reader, "__typename"),
      hotelRoomRateFields = hotelRoomRateFields
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MemberRate) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment's fields are written into the current object with no key of their own, after
    // __typename.
    RoomRateAdapter.toJson(writer, customScalarAdapters, value.hotelRoomRateFields)
  }
  
  private val RESPONSE_NAMES = listOf("__typename")
}
