/*
 * Converts the HotelDetailFields fragment to and from JSON, reading the four top-level keys by
 * their index in RESPONSE_NAMES and passing each nested object to its own adapter. obj() opens and
 * closes the braces of each nested object, and nullable() turns a JSON null into a null property.
 * The details path differs because it is buffered, so DetailsAdapter can rewind and read
 * __typename and the summary fields from one object.
 */
package app.hotel.detail

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import app.hotel.detail.HotelDetailFields.Details
import app.hotel.detail.HotelDetailFields.DistanceFromOrigin
import app.hotel.detail.HotelDetailFields.GeoLocation

object HotelDetailFieldsAdapter: Adapter<HotelDetailFields> {
  private val RESPONSE_NAMES: List<String> = listOf("code", "geoLocation", "distanceFromOrigin", "details")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HotelDetailFields {
    var code: String? = null
    var geoLocation: GeoLocation? = null
    var distanceFromOrigin: DistanceFromOrigin? = null
    var details: Details? = null

    // Keys can arrive in any order, and a repeated key overwrites the earlier value. The loop ends
    // once selectName returns an index outside 0 to 3.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> code = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> geoLocation = GeoLocationAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        2 -> distanceFromOrigin = DistanceFromOriginAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        // Only details passes true to obj, and the writer uses the same wrapping.
        3 -> details = DetailsAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // code alone has no null fallback: when it is absent, missingField is called with the reader and
    // the key name.
    return HotelDetailFields(
      code = code ?: missingField(reader, "code"),
      geoLocation = geoLocation,
      distanceFromOrigin = distanceFromOrigin,
      details = details
    )
  }

  /**
   * Writes the keys in RESPONSE_NAMES order and always writes all four, with null for any absent
   * nested object.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HotelDetailFields) {
    writer.name("code")
    StringAdapter.toJson(writer, customScalarAdapters, value.code)
    writer.name("geoLocation")
    GeoLocationAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.geoLocation)
    writer.name("distanceFromOrigin")
    DistanceFromOriginAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.distanceFromOrigin)
    writer.name("details")
    DetailsAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.details)
  }
}
