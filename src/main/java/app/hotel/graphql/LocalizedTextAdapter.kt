/*
 * Converts TaxFeeChargeFields.Description to and from JSON inside an object the caller opens and
 * closes. fromJson collects both fields and then requires shortText. toJson always writes both
 * names, and writes longText as JSON null when it is absent.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object LocalizedTextAdapter : Adapter<TaxFeeChargeFields.Description> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TaxFeeChargeFields.Description {
    var _shortText: String? = null
    var longText: String? = null
    while (true) {
      // The indexes 0 and 1 follow the order of RESPONSE_NAMES. Any other result from selectName
      // stops reading, and a repeated name overwrites the value read before it.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _shortText = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> longText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else ->break
      }
    }
    // An object with only longText, or with no fields at all, makes missingField throw. No
    // Description is created in that case.
    val __shortText = _shortText ?: missingField(reader, "shortText")

    return TaxFeeChargeFields.Description(__shortText, longText)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TaxFeeChargeFields.Description) {
    writer.name("shortText")
    StringAdapter.toJson(writer, customScalarAdapters, value.shortText)
    writer.name("longText")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.longText)
  }

  private val RESPONSE_NAMES: List<String> = listOf("shortText", "longText")
}
