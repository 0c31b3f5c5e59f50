/*
 * Reads and writes a DefaultRate, which pairs a __typename with the room rate fragment
 * HotelRoomRateFields. fromJson makes one pass that picks out only __typename, rewinds the reader,
 * and lets RoomRateAdapter parse the same object into the fragment. toJson writes __typename and
 * then has RoomRateAdapter add its fields to the same object without a key of their own.
 */
package adapters

import app.hotel.availability.GetHotelLowestLandeVoAvailabilityQuery.DefaultRate
import app.hotel.graphql.HotelRoomRateFields
import app.hotel.graphql.RoomRateAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

internal object PhotoAdapter : Adapter<DefaultRate> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DefaultRate {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewind so the fragment reads the same object
    reader.rewind()
    val hotelRoomRateFields: HotelRoomRateFields = RoomRateAdapter.fromJson(reader,
        customScalarAdapters)
    // __typename is checked only after the fragment is read, so a missing one fails through
    // missingField at the very end.
    return DefaultRate(
    	__typename = __typename ?: missingField(reader, "__typename"),
    	hotelRoomRateFields = hotelRoomRateFields
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: DefaultRate,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    RoomRateAdapter.toJson(writer, customScalarAdapters, value.hotelRoomRateFields)
  }
}
