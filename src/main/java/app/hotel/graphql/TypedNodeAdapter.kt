/*
 * Builds ReservationChargesFields.TotalFees by reading __typename and then rewinding so
 * PriceAdapter reads the fragment fields from the same object. toJson writes __typename followed
 * by PriceAdapter's fields, with no nested key.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object TypedNodeAdapter : Adapter<ReservationChargesFields.TotalFees> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReservationChargesFields.TotalFees {
    var _typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else ->break
      }
    }
    // The fragment fields are read from the same object again
    reader.rewind()
    // Because of the rewind, PriceAdapter sees the whole object from its start, including the
    // __typename already read above.
    val itemizedTaxFeeAmountFields = PriceAdapter.fromJson(reader, customScalarAdapters)
    // __typename is required. It is checked only after PriceAdapter returns, so a failure in
    // PriceAdapter is reported first.
    val __typename = _typename ?: missingField(reader, "__typename")

    return ReservationChargesFields.TotalFees(__typename, itemizedTaxFeeAmountFields)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ReservationChargesFields.TotalFees) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // This writes into the object the caller already opened, merging the fragment's names with
    // __typename.
    PriceAdapter.toJson(writer, customScalarAdapters, value.itemizedTaxFeeAmountFields)
  }

  private val RESPONSE_NAMES: List<String> = listOf("__typename")
}
