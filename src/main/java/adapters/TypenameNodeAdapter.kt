package adapters

import app.hotel.availability.GetHotelLowestLandeVoAvailabilityQuery.MemberRate
import app.hotel.graphql.RoomRateAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

/**
 * The memberRate of a lowestRoomRate: __typename beside the HotelRoomRateFields fragment, built the
 * same way PhotoAdapter builds the defaultRate.
 */
internal object TypenameNodeAdapter : Adapter<MemberRate> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MemberRate {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewind so the fragment reads the same object
    reader.rewind()
    val hotelRoomRateFields = RoomRateAdapter.fromJson(reader, customScalarAdapters)
    return MemberRate(
      __typename = __typename ?: missingField(reader, "__typename"),
      hotelRoomRateFields = hotelRoomRateFields
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MemberRate) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    RoomRateAdapter.toJson(writer, customScalarAdapters, value.hotelRoomRateFields)
  }
}
