/*
 * Reads and writes DefaultRate, pairing an object's __typename with the room rate fields that
 * RoomRateAdapter parses from that same object, just as ItemFragmentAdapter builds MemberRate.
 * fromJson scans for __typename, rewinds so RoomRateAdapter sees the whole object, and then
 * requires __typename. toJson writes __typename and then the fragment fields into the same open
 * object.
 */
package app.graphql.adapters

import app.hotel.graphql.RoomRateAdapter
import app.hotel.query2.GetLandeVoQuery.DefaultRate
import java.io.IOException
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object ResultFragmentAdapter : Adapter<DefaultRate> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DefaultRate {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Go back to the start of the object so the fragment can read its own fields
    reader.rewind()
    val hotelRoomRateFields = RoomRateAdapter.fromJson(reader, customScalarAdapters)
    if (typename == null) {
      missingField(reader, "__typename")
    }
    return DefaultRate(__typename = typename, hotelRoomRateFields = hotelRoomRateFields)
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DefaultRate) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // No writer.name call comes before this, so RoomRateAdapter writes its own names and values
    // into the object that already holds __typename.
    RoomRateAdapter.toJson(writer, customScalarAdapters, value.hotelRoomRateFields)
  }
}
