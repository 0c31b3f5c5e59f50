/*
 * Converts JSON to and from RoomRateFields.AvgNightlyFees for Apollo, using the same two-pass
 * approach as the gallery adapter. The first pass collects __typename, and after a rewind
 * PriceAdapter parses the fee amounts from that object. When writing, __typename is emitted before
 * PriceAdapter's fields.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object RoomAdapter2 : Adapter<RoomRateFields.AvgNightlyFees> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RoomRateFields.AvgNightlyFees {
    var typename: String? = null
    loop@ while (true) {
      // Only __typename is looked up here; any other selectName result ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // PriceAdapter reads the fee fields from the same reader after
    // reader.rewind().
    reader.rewind()
    val itemizedTaxFeeAmountFields = PriceAdapter.fromJson(reader, customScalarAdapters)
    return RoomRateFields.AvgNightlyFees(
        __typename = typename ?: missingField(reader, "__typename"),
        itemizedTaxFeeAmountFields = itemizedTaxFeeAmountFields
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RoomRateFields.AvgNightlyFees) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // PriceAdapter writes the itemized fee fields into the object already opened for __typename.
    PriceAdapter.toJson(writer, customScalarAdapters, value.itemizedTaxFeeAmountFields)
  }
}
