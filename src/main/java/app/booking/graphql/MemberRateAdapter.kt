/*
 * Maps a memberRate object to GetLandeVoQuery.MemberRate in two passes, the same way
 * DefaultRateAdapter does. The first pass collects __typename; a rewind then lets the adapter
 * imported as HotelRoomRateFieldsAdapter read the same object again. RatePlanAdapter supplies a
 * buffered object through obj(true), so the rewind has data to replay.
 */
package app.booking.graphql

import app.hotel.graphql.RoomRateAdapter as HotelRoomRateFieldsAdapter
import hotel.fetch.GetLandeVoQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object MemberRateAdapter : Adapter<GetLandeVoQuery.MemberRate> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLandeVoQuery.MemberRate {
    var typename: String? = null
    // Only __typename is matched here; every other field is left for the fragment pass after the
    // rewind.
    while (true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment fields are read from the same object, so the reader starts over
    reader.rewind()
    val hotelRoomRateFields = HotelRoomRateFieldsAdapter.fromJson(reader, customScalarAdapters)
    return GetLandeVoQuery.MemberRate(
      __typename = typename ?: missingField(reader, "__typename"),
      hotelRoomRateFields = hotelRoomRateFields
    )
  }

  /**
   * __typename is written first. The fragment adapter then adds its fields with no name written
   * for it here.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLandeVoQuery.MemberRate) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    HotelRoomRateFieldsAdapter.toJson(writer, customScalarAdapters, value.hotelRoomRateFields)
  }

  private val RESPONSE_FIELDS = listOf("__typename")
}
