package adapters

import app.hotel.availability.GetFullscreenMapDetailsQuery.GeoLocation2
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

/**
 * Maps geoLocation of GetFullscreenMapDetailsQuery. Latitude and longitude are each optional.
 */
internal object CoordinatesAdapter : Adapter<GeoLocation2> {
  private val RESPONSE_NAMES = listOf("latitude", "longitude")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GeoLocation2 {
    var latitude: Double? = null
    var longitude: Double? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> latitude = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        1 -> longitude = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return GeoLocation2(latitude = latitude, longitude = longitude)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GeoLocation2) {
    writer.name("latitude")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)
    writer.name("longitude")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
  }
}
