/*
 * Parses a default rate object into DefaultRate, reading __typename by name and the remaining rate
 * fields through RoomRateAdapter from the same JSON object after a rewind. On output, __typename
 * is written first and RoomRateAdapter then adds its fields to the same object.
 */
package app.hotel.graphql2

import app.hotel.graphql.RoomRateAdapter
import app.hotel.roomlist.GetRoomListQuery.DefaultRate
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object RoomTypeAdapter: Adapter<DefaultRate> {
  
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DefaultRate {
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

    // missingField throws if __typename never appeared, so the rate fields parsed just before are
    // discarded along with the error.
    @Suppress("UNCHECKED_CAST")
    return DefaultRate(
      __typename = __typename ?: missingField(reader, "__typename"),
      hotelRoomRateFields = hotelRoomRateFields
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DefaultRate) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    RoomRateAdapter.toJson(writer, customScalarAdapters, value.hotelRoomRateFields)
  }
  
  private val RESPONSE_NAMES = listOf("__typename")
}
