/*
 * Converts GeneralHotelDataFields.Amenity to and from JSON. It reads __typename itself and hands
 * the same JSON object to AmenityAdapter for the nested hotelAmenityFields. fromJson relies on
 * rewinding the reader, and toJson writes into an object the caller has already opened.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object TotalFeesAdapter : Adapter<GeneralHotelDataFields.Amenity> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GeneralHotelDataFields.Amenity {
    var __typename: String? = null
    while (true) {
      // The loop keeps only __typename and stops at the first result other than 0, leaving the
      // other fields for AmenityAdapter to read after the rewind.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // go back to the start of the object so the fragment fields can be read from it
    reader.rewind()
    val hotelAmenityFields = AmenityAdapter.fromJson(reader, customScalarAdapters)

    // missingField returns Nothing, so after this check __typename is smart-cast to a non-null
    // String for the constructor.
    if (__typename == null) missingField(reader, "__typename")

    return GeneralHotelDataFields.Amenity(
      __typename = __typename,
      hotelAmenityFields = hotelAmenityFields
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GeneralHotelDataFields.Amenity) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // No beginObject or endObject is written, so the fragment fields land beside __typename in the
    // caller's object.
    AmenityAdapter.toJson(writer, customScalarAdapters, value.hotelAmenityFields)
  }
}
