/*
 * Builds GetHotelQuery.Amenity with the same two-pass read: __typename first, then a rewind, then
 * the imported AmenityAdapter parses the whole object as the fragment. The explicit import of
 * app.hotel.graphql.AmenityAdapter takes precedence over this package's AmenityAdapter, so the
 * fragment adapter is not the AmenityGroup adapter in this package.
 */
package app.graphql.adapter2

import app.hotel.graphql.AmenityAdapter
import app.hotel.query.GetHotelQuery
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object TypenameWithOtherFragmentAdapter : Adapter<GetHotelQuery.Amenity> {
  private val RESPONSE_KEYS = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetHotelQuery.Amenity {
    var typename: kotlin.String? = null

    // Index 0 stores the type name, and any other result ends the first pass.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // Rewind so the fragment adapter reads the same object from the start
    reader.rewind()
    val hotelAmenityFields =
        AmenityAdapter.fromJson(reader, customScalarAdapters)

    // The fragment is read before this check, so a missing __typename fails through missingField
    // only after AmenityAdapter has consumed the object.
    return GetHotelQuery.Amenity(
      __typename = typename ?: missingField(reader, "__typename"),
      hotelAmenityFields = hotelAmenityFields
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetHotelQuery.Amenity
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment's fields are written without a key of their own, right after __typename.
    AmenityAdapter.toJson(writer, customScalarAdapters, value.hotelAmenityFields)
  }
}
