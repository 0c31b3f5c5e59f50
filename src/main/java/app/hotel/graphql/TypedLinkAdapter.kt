/*
 * Decodes ReservationChargesFields.StrikethroughDetails from one JSON object in two passes. The
 * first pass picks out __typename. The reader is then rewound so PriceFieldsAdapter can read the
 * fragment fields from the start of the same object. toJson mirrors this: it writes __typename and
 * then the fragment's fields into the same object, so the output is one flat object rather than a
 * nested one.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object TypedLinkAdapter : Adapter<ReservationChargesFields.StrikethroughDetails> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReservationChargesFields.StrikethroughDetails {
    var _typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else ->break
      }
    }
    // The fragment fields are read from the same object again
    reader.rewind()
    // This runs after rewind, so PriceFieldsAdapter starts at the object's first name, not where
    // the __typename loop stopped.
    val strikethroughDetailsFields = PriceFieldsAdapter.fromJson(reader, customScalarAdapters)
    // The __typename check comes after the fragment pass. A missing __typename throws only if
    // PriceFieldsAdapter has not already thrown.
    val __typename = _typename ?: missingField(reader, "__typename")

    return ReservationChargesFields.StrikethroughDetails(__typename, strikethroughDetailsFields)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ReservationChargesFields.StrikethroughDetails) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // No writer.name call comes first, so the fragment's names sit beside __typename instead of
    // under a key of their own.
    PriceFieldsAdapter.toJson(writer, customScalarAdapters, value.strikethroughDetailsFields)
  }

  private val RESPONSE_NAMES: List<String> = listOf("__typename")
}
