/*
 * Maps the paymentDetails object between JSON and PaymentDetails, which carries one optional
 * taxInclusive boolean; reading and writing both go through NullableBooleanAdapter.
 */
package hotel.summary.graphql

import hotel.summary.query.HotelSummaryQueryData
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

public object TaxInclusiveAdapter : Adapter<HotelSummaryQueryData.PaymentDetails> {
  private val RESPONSE_NAMES = listOf<String>(
    "taxInclusive",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      HotelSummaryQueryData.PaymentDetails {
    // Stays null if taxInclusive is absent and also when its JSON value is null, so callers cannot
    // tell the two cases apart.
    var _taxInclusive: Boolean? = null

    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _taxInclusive = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return HotelSummaryQueryData.PaymentDetails(
      taxInclusive = _taxInclusive
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: HotelSummaryQueryData.PaymentDetails,
  ) {
    // A null taxInclusive is written as an explicit JSON null, not left out.
    writer.name("taxInclusive")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.taxInclusive)
  }
}
