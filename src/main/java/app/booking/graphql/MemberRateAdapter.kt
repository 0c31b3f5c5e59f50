package app.booking.graphql

import app.hotel.graphql.HotelRoomRateFieldsAdapter
import hotel.fetch.GetLandeVoQuery
import graphqlapi.Adapter
import graphqlapi.CustomScalarAdapters
import graphqlapi.StringAdapter
import graphqlapi.missingField
import graphqljson.JsonReader2
import graphqljson.JsonWriter2

object MemberRateAdapter : Adapter<GetLandeVoQuery.MemberRate> {

  /**
   * __typename is required and is reported through missingField if it is absent.
   */
  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): GetLandeVoQuery.MemberRate {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment fields are read from the same object, so the reader starts over
    reader.rewind()
    // After rewind(), the fragment adapter sees the object from its first field, wherever the loop
    // above stopped.
    val hotelRoomRateFields = HotelRoomRateFieldsAdapter.fromJson(reader, customScalarAdapters)
    return GetLandeVoQuery.MemberRate(
      typename = typename ?: missingField(reader, "__typename"),
      hotelRoomRateFields = hotelRoomRateFields
    )
  }

  /**
   * The fragment fields follow __typename inside the same object.
   */
  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: GetLandeVoQuery.MemberRate) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    HotelRoomRateFieldsAdapter.toJson(writer, customScalarAdapters, value.hotelRoomRateFields)
  }

  private val RESPONSE_FIELDS = listOf("__typename")
}
