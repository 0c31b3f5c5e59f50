/*
 * Reads and writes a GeoLocation's latitude and longitude as nullable doubles, matching each key
 * by its position in RESPONSE_NAMES, so index 0 is latitude and 1 is longitude.
 */
package app.hotel.detail

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.hotel.detail.HotelDetailFields.GeoLocation

object GeoLocationAdapter: Adapter<GeoLocation> {
  private val RESPONSE_NAMES: List<String> = listOf("latitude", "longitude")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GeoLocation {
    var latitude: Double? = null
    var longitude: Double? = null

    // selectName matches keys in any order; the loop ends on a result other than 0 or 1, and any
    // key never seen stays null.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> latitude = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        1 -> longitude = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return GeoLocation(
      latitude = latitude,
      longitude = longitude
    )
  }

  /**
   * Both keys are always written, with null for a coordinate that is absent.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GeoLocation) {
    writer.name("latitude")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)
    writer.name("longitude")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
  }
}
