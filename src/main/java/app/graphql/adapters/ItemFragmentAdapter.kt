/*
 * Reads and writes MemberRate, which pairs the __typename of a JSON object with the fields
 * RoomRateAdapter parses from that same object. fromJson scans for __typename, rewinds, and lets
 * RoomRateAdapter read the object again. toJson writes __typename and then the fragment fields
 * into the same object, with no extra name between them.
 */
package app.graphql.adapters

import app.hotel.graphql.RoomRateAdapter
import app.hotel.query2.GetLandeVoQuery.MemberRate
import java.io.IOException
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object ItemFragmentAdapter : Adapter<MemberRate> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MemberRate {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Go back to the start of the object so the fragment can read its own fields
    reader.rewind()
    // The fragment is read before the __typename check, so an error inside RoomRateAdapter
    // surfaces first. A missing __typename raises missingField only if the fragment read succeeds.
    val hotelRoomRateFields = RoomRateAdapter.fromJson(reader, customScalarAdapters)
    if (typename == null) {
      missingField(reader, "__typename")
    }
    return MemberRate(__typename = typename, hotelRoomRateFields = hotelRoomRateFields)
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MemberRate) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    RoomRateAdapter.toJson(writer, customScalarAdapters, value.hotelRoomRateFields)
  }
}
