/*
 * Converts a rate's taxes object to Taxes and back. fromJson first reads __typename, then rewinds
 * to the object start and lets PriceAdapter read the itemized fields from the same object.
 * NightlyRateDetailAdapter wraps this adapter with obj(true), which supplies the buffer the rewind
 * needs.
 */
package app.hotel.graphql

import app.hotel.graphql.RoomRateFields.Taxes
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object NightlyRateTypeAdapter : Adapter<Taxes> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Taxes {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment reads the same object again from its start
    reader.rewind()
    val itemizedTaxFeeAmountFields = PriceAdapter.fromJson(reader,
        customScalarAdapters)
    // __typename is checked only after PriceAdapter has run, so an error from the fragment is
    // raised before a missing __typename is reported.
    if (__typename == null) {
      missingField(reader, RESPONSE_NAMES[0])
    }
    return Taxes(
        __typename = __typename,
        itemizedTaxFeeAmountFields = itemizedTaxFeeAmountFields
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Taxes,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    PriceAdapter.toJson(writer, customScalarAdapters,
        value.itemizedTaxFeeAmountFields)
  }
}
