/*
 * Converts one amenity entry between JSON and HotelSummaryFields.Amenity, using the same read loop
 * and write order as AddressAdapter. The caller must open the JSON object before either method
 * runs and close it afterwards.
 */
package app.hotel.detail

import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object AmenityAdapter : Adapter<HotelSummaryFields.Amenity> {
  /**
   * The when branches in fromJson() map 0, 1 and 2 to these positions, so both must change together.
   */
  private val RESPONSE_NAMES = listOf("code", "description", "displayIndex")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      HotelSummaryFields.Amenity {
    var code: kotlin.String? = null
    var description: kotlin.String? = null
    var displayIndex: kotlin.Int? = null

    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Only code is read with the non-null StringAdapter; description and displayIndex accept
        // null values.
        0 -> code = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> displayIndex = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // code is held as nullable during the loop because its field may arrive in any order or not at
    // all, so the non-null check has to wait until the loop ends.
    return app.hotel.detail.HotelSummaryFields.Amenity(
            // a missing "code" field is reported to the reader
            code = code ?: missingField(reader, "code"),
            description = description,
            displayIndex = displayIndex
     )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: HotelSummaryFields.Amenity) {
    // All three keys are written every time, with code going through the non-null adapter because
    // its type guarantees a value.
    writer.name("code")
    StringAdapter.toJson(writer, customScalarAdapters, value.code)
    writer.name("description")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    writer.name("displayIndex")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.displayIndex)
  }
}
