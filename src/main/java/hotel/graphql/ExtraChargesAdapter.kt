/*
 * Parses and writes one SummaryFee object. It first scans the object for __typename, then rewinds
 * and lets TaxAndFeeFieldsAdapter read its fragment fields from the same object. Rewinding needs a
 * buffered reader, which is why TaxesAndFeesAdapter wraps this adapter with obj(true).
 */
package hotel.graphql

import app.hotel.detail.TaxAndFeeFieldsAdapter
import app.hotel.lowestrate.HotelLowestRateQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

public object ExtraChargesAdapter : Adapter<HotelLowestRateQuery.SummaryFee> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      HotelLowestRateQuery.SummaryFee {
    var _typename: String? = null
    // Selecting "__typename" returns 0 and stores its string; any other result ends the scan.
    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment fields are read again from the start of the same object
    reader.rewind()
    val taxAndFeeFields = TaxAndFeeFieldsAdapter.fromJson(reader, customScalarAdapters)
    // A missing or null __typename makes missingField throw, so no SummaryFee is built without
    // one.
    return HotelLowestRateQuery.SummaryFee(
      __typename = _typename ?: missingField(reader, "__typename"),
      taxAndFeeFields = taxAndFeeFields
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: HotelLowestRateQuery.SummaryFee,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // No name is written first, so the fragment's fields land in the same object right after
    // __typename.
    TaxAndFeeFieldsAdapter.toJson(writer, customScalarAdapters, value.taxAndFeeFields)
  }
}
