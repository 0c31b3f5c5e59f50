/*
 * Reads and writes RateFields.StrikethroughDetails, which pairs a required __typename with a
 * fragment decoded by PriceFieldsAdapter. fromJson scans the object once for __typename, rewinds,
 * and then lets PriceFieldsAdapter read the same object again. toJson writes __typename and then
 * the fragment's fields into one flat object.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

internal object NodeAdapter : Adapter<RateFields.StrikethroughDetails> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RateFields.StrikethroughDetails {
    var typename: String? = null
    // Only __typename is selected here; any other result ends the scan.
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewinding puts the reader back at the start of the object, so PriceFieldsAdapter sees every
    // field rather than only those after the scan.
    reader.rewind()
    val strikethroughDetailsFields = PriceFieldsAdapter.fromJson(reader, customScalarAdapters)
    // If no __typename was found, missingField is called with the reader and the field name.
    return RateFields.StrikethroughDetails(
      __typename = typename ?: missingField(reader, "__typename"),
      strikethroughDetailsFields = strikethroughDetailsFields
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RateFields.StrikethroughDetails) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment's fields go straight after __typename in the same object, not into a nested
    // one.
    PriceFieldsAdapter.toJson(writer, customScalarAdapters, value.strikethroughDetailsFields)
  }
}
