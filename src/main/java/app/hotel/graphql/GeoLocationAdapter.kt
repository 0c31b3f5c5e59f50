/*
 * Converts GeneralHotelDataFields.GeoLocation to and from GraphQL JSON, reading both coordinates
 * as nullable doubles and writing them back as named fields in the same order.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object GeoLocationAdapter: Adapter<GeneralHotelDataFields.GeoLocation> {
  private val FIELD_NAMES = listOf(
    "latitude",
    "longitude",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GeneralHotelDataFields.GeoLocation {
    var latitude: Double? = null
    var longitude: Double? = null

    // Keys may come in any order; an absent key leaves its coordinate null and a repeated key
    // keeps the last value, so {"longitude": 2.35} yields latitude null, longitude 2.35.
    while (true) {
      when(reader.selectName(FIELD_NAMES)) {
      0 -> latitude = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
      1 -> longitude = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
      else -> break
      }
    }
    return GeneralHotelDataFields.GeoLocation(
  latitude,
  longitude
  )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GeneralHotelDataFields.GeoLocation,
  ) {
    // Writes only name/value pairs; the caller opens and closes the enclosing object.
    writer.name("latitude")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)
    writer.name("longitude")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
  }
}
