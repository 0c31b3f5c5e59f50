/*
 * Maps a defaultRate object of the GetLandeVo response to GetLandeVoQuery.DefaultRate, pairing its
 * __typename with the fields that the adapter imported as HotelRoomRateFieldsAdapter reads. The
 * same object is read twice: once here for __typename, and again after a rewind for the fragment.
 * The reader must therefore support rewinding, which RatePlanAdapter provides through obj(true).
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

object DefaultRateAdapter : Adapter<GetLandeVoQuery.DefaultRate> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLandeVoQuery.DefaultRate {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment fields are read from the same object, so the reader starts over
    reader.rewind()
    val hotelRoomRateFields = HotelRoomRateFieldsAdapter.fromJson(reader, customScalarAdapters)
    // missingField does not return normally, so a payload without __typename fails here instead of
    // producing a DefaultRate.
    return GetLandeVoQuery.DefaultRate(
      __typename = typename ?: missingField(reader, "__typename"),
      hotelRoomRateFields = hotelRoomRateFields
    )
  }

  /**
   * __typename goes first. The fragment adapter is then called with no field name written for it,
   * so its output follows __typename in the same object.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLandeVoQuery.DefaultRate) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    HotelRoomRateFieldsAdapter.toJson(writer, customScalarAdapters, value.hotelRoomRateFields)
  }

  private val RESPONSE_FIELDS = listOf("__typename")
}
