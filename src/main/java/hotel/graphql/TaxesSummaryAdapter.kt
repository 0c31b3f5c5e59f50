/*
 * Parses and writes one Fee entry of HotelLowestRateQuery. It reads __typename, rewinds, and lets
 * ChargeItemAdapter read taxFeeChargeFields from the same object. HotelRateAdapter wraps it with
 * obj(true), which provides the buffered reader that the rewind needs.
 */
package hotel.graphql

import app.hotel.graphql.ChargeItemAdapter
import app.hotel.lowestrate.HotelLowestRateQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

public object TaxesSummaryAdapter : Adapter<HotelLowestRateQuery.Fee> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      HotelLowestRateQuery.Fee {
    var _typename: String? = null
    // Only "__typename" (index 0) is read; any other selectName result ends the loop.
    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment fields are read again from the start of the same object
    reader.rewind()
    // ChargeItemAdapter sees the whole object again from its start.
    val taxFeeChargeFields = ChargeItemAdapter.fromJson(reader, customScalarAdapters)
    // If the scan never set __typename, missingField throws.
    return HotelLowestRateQuery.Fee(
      __typename = _typename ?: missingField(reader, "__typename"),
      taxFeeChargeFields = taxFeeChargeFields
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: HotelLowestRateQuery.Fee,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The charge fields are written unnamed, right after __typename in the same object.
    ChargeItemAdapter.toJson(writer, customScalarAdapters, value.taxFeeChargeFields)
  }
}
