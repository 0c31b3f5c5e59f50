/*
 * Converts a DefaultRateAlt between JSON and Kotlin; it has the same layout as DefaultRate in
 * PhotoAdapter, a __typename plus the HotelRoomRateFields fragment. The first loop looks only for
 * __typename, and after the rewind RoomRateAdapter reads the whole object again. Because the
 * fragment fields are written unkeyed right after __typename, toJson produces one flat object that
 * fromJson can read back.
 */
package adapters

import app.hotel.availability.GetHotelLowestLandeVoAvailabilityQuery.DefaultRateAlt
import app.hotel.graphql.HotelRoomRateFields
import app.hotel.graphql.RoomRateAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

internal object RatingAdapter : Adapter<DefaultRateAlt> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DefaultRateAlt {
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
    // A null __typename after the loop ends the read through missingField.
    return DefaultRateAlt(
    	__typename = __typename ?: missingField(reader, "__typename"),
    	hotelRoomRateFields = hotelRoomRateFields
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: DefaultRateAlt,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    RoomRateAdapter.toJson(writer, customScalarAdapters, value.hotelRoomRateFields)
  }
}
