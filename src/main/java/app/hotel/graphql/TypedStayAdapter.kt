/*
 * Reads and writes the fees of a room rate: a required __typename plus the itemized tax and fee
 * fields that PriceAdapter reads from the same object. fromJson reads the typename first and the
 * fragment after a rewind; toJson writes them in that same order.
 */
package app.hotel.graphql

import app.hotel.graphql.RoomRateFields.Fees
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object TypedStayAdapter : Adapter<Fees> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): Fees {
    // Stays null if the scan ends before a __typename key, which makes missingField throw after
    // PriceAdapter has already run.
    var typename: String? = null

    while (reader.selectName(RESPONSE_NAMES) == 0) {
      typename = StringAdapter.fromJson(reader, customScalarAdapters)
    }

    // Read the fragment fields from the start of the same object
    reader.rewind()
    val condition = PriceAdapter.fromJson(reader, customScalarAdapters)

    if (typename == null) {
      missingField(reader, "__typename")
    }

    return Fees(
      __typename = typename,
      itemizedTaxFeeAmountFields = condition
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Fees,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    PriceAdapter.toJson(writer, customScalarAdapters, value.itemizedTaxFeeAmountFields)
  }
}
