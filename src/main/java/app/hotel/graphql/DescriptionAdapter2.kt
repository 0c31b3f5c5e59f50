/*
 * Converts a HotelTaxAndFeeFields.Description to and from JSON. fromJson reads the fields of an
 * object the caller has already opened. toJson writes both names in a fixed order and does not
 * open or close the object itself.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object DescriptionAdapter2 : Adapter<HotelTaxAndFeeFields.Description> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HotelTaxAndFeeFields.Description {
    var _shortText: String? = null
    var longText: String? = null
    while (true) {
      // selectName returns the position of the next field in RESPONSE_NAMES, and any other result
      // ends the loop. If a name appears twice, the later value replaces the earlier one.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _shortText = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> longText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else ->break
      }
    }
    // missingField throws, so input like {"longText":"x"} fails here instead of producing a
    // Description with a null shortText.
    val __shortText = _shortText ?: missingField(reader, "shortText")

    return HotelTaxAndFeeFields.Description(__shortText, longText)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HotelTaxAndFeeFields.Description) {
    writer.name("shortText")
    StringAdapter.toJson(writer, customScalarAdapters, value.shortText)
    writer.name("longText")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.longText)
  }

  private val RESPONSE_NAMES: List<String> = listOf("shortText", "longText")
}
