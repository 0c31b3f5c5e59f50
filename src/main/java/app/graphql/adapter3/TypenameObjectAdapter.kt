/*
 * Reads a LandeVoQuery.MemberRate in two passes over one object. The first pass picks out
 * __typename, then the reader rewinds and RoomRateAdapter reads the HotelRoomRateFields fragment.
 * Writing puts __typename and the fragment fields side by side in one object.
 */
package app.graphql.adapter3

import app.hotel.graphql.RoomRateAdapter
import app.hotel.graphql.HotelRoomRateFields
import app.hotel.roomrate.LandeVoQuery
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object TypenameObjectAdapter : Adapter<LandeVoQuery.MemberRate> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LandeVoQuery.MemberRate {
    // rewindedJsonReader is the same reader under another name, so the caller must supply a reader
    // that can rewind, such as a buffered one.
    val rewindedJsonReader: JsonReader = reader
    var __typename: String? = null
    // The loop runs while selectName reports __typename, keeping the last one read. The check for
    // a missing __typename waits until RoomRateAdapter has read the fragment.
    while (rewindedJsonReader.selectName(RESPONSE_NAMES) == 0) {
      __typename = StringAdapter.fromJson(rewindedJsonReader, customScalarAdapters)
    }
    rewindedJsonReader.rewind()
    // rewind() is called before this, and RoomRateAdapter reads the rate fields from the same reader.
    val hotelRoomRateFields: HotelRoomRateFields = RoomRateAdapter.fromJson(rewindedJsonReader, customScalarAdapters)
    return LandeVoQuery.MemberRate(
      __typename = __typename ?: missingField(rewindedJsonReader, "__typename"),
      hotelRoomRateFields = hotelRoomRateFields
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LandeVoQuery.MemberRate) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    RoomRateAdapter.toJson(writer, customScalarAdapters, value.hotelRoomRateFields)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )
}
