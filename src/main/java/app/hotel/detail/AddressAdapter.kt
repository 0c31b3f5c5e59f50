/*
 * Converts the address part of a hotel summary between JSON and HotelSummaryFields.Address:
 * fromJson reads fields by name until a name outside the list comes up, and toJson writes the same
 * three names in a fixed order. Neither method opens or closes the JSON object, so the caller must
 * do that around each call.
 */
package app.hotel.detail

import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object AddressAdapter : Adapter<HotelSummaryFields.Address> {
  /**
   * The when branches in fromJson() map 0, 1 and 2 to these positions, so reordering this list means
   * reordering the branches.
   */
  private val RESPONSE_NAMES = listOf("city", "subdivision", "country")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      HotelSummaryFields.Address {
    // All three start as null and stay null when their field is absent, which is allowed because
    // every Address field is nullable; if a name repeats, the later value wins.
    var city: kotlin.String? = null
    var subdivision: kotlin.String? = null
    var country: kotlin.String? = null

    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> city = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> subdivision = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> country = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return app.hotel.detail.HotelSummaryFields.Address(
            city = city,
            subdivision = subdivision,
            country = country
     )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: HotelSummaryFields.Address) {
    // Each key is written even when its value is null, so the output always carries all three
    // names.
    writer.name("city")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.city)
    writer.name("subdivision")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.subdivision)
    writer.name("country")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.country)
  }
}
