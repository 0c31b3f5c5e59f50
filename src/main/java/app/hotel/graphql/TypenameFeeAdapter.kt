/*
 * Reads Taxes by taking __typename from the JSON object and then parsing the same object again
 * with PriceAdapter for the itemized tax and fee fields. Writing emits __typename followed by
 * PriceAdapter's fields in one flat object.
 */
package app.hotel.graphql

import app.hotel.graphql.HotelRoomRateFields.Taxes
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

internal object TypenameFeeAdapter : Adapter<Taxes> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      Taxes {
    var typename: String? = null
    // Only index 0 exists in RESPONSE_NAMES, so any other result stops the loop, and a repeated
    // __typename keeps its last value.
    while (reader.selectName(RESPONSE_NAMES) == 0) {
      typename = StringAdapter.fromJson(reader, customScalarAdapters)
    }
    // Needs a rewindable reader so PriceAdapter sees the whole object again
    // from its start.
    reader.rewind()
    val itemizedTaxFeeAmountFields = PriceAdapter.fromJson(reader,
        customScalarAdapters)
    return Taxes(
      __typename = typename ?: missingField(reader, "__typename"),
      itemizedTaxFeeAmountFields = itemizedTaxFeeAmountFields
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Taxes
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // No separate key wraps these fields; PriceAdapter writes into the object the caller opened.
    PriceAdapter.toJson(writer, customScalarAdapters, value.itemizedTaxFeeAmountFields)
  }
}
