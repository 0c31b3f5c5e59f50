/*
 * Maps a JSON object's latitude and longitude to and from GetHotelQuery.GeoLocation2, the value
 * HotelAdapter stores under geoLocation. Both coordinates are nullable doubles read independently,
 * so a response may carry one without the other.
 */
package app.graphql.adapter2

import app.hotel.query.GetHotelQuery
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object GeoLocationAdapter : Adapter<GetHotelQuery.GeoLocation2> {
  private val RESPONSE_FIELDS = listOf("latitude", "longitude")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHotelQuery.GeoLocation2 {
    var latitude: Double? = null
    var longitude: Double? = null

    // Keys may arrive in any order, because selectName returns the index within RESPONSE_FIELDS.
    // So 0 means latitude and 1 means longitude, and any other result ends the loop.
    while (true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> latitude = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        1 -> longitude = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return GetHotelQuery.GeoLocation2(
      latitude = latitude,
      longitude = longitude,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetHotelQuery.GeoLocation2) {
    writer.name("latitude")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)

    writer.name("longitude")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
  }
}
