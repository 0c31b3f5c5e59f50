/*
 * Maps one fetchHotelSummary entry, holding paymentDetails and taxes, between JSON and
 * PaymentDetailsResult. paymentDetails goes to TaxInclusiveAdapter, and each taxes entry goes to
 * TypenameFragmentAdapter through a buffered object wrapper, because that adapter rewinds the
 * reader.
 */
package hotel.summary.graphql

import hotel.summary.query.HotelSummaryQueryData
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

public object PaymentDetailsTaxesAdapter : Adapter<HotelSummaryQueryData.PaymentDetailsResult> {
  private val RESPONSE_NAMES = listOf<String>(
    "paymentDetails",
    "taxes",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      HotelSummaryQueryData.PaymentDetailsResult {
    var _paymentDetails: HotelSummaryQueryData.PaymentDetails? = null
    var _taxes: List<HotelSummaryQueryData.HotelSummaryItem?>? = null

    while(true) {
      // Fields may arrive in any order; the index from selectName picks the branch, and a field
      // that never appears stays null.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _paymentDetails =
            TaxInclusiveAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        // obj(true) buffers each tax object so TypenameFragmentAdapter can read it twice, once for
        // __typename and again for the fragment.
        1 -> _taxes =
            TypenameFragmentAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return HotelSummaryQueryData.PaymentDetailsResult(
      paymentDetails = _paymentDetails,
      taxes = _taxes
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: HotelSummaryQueryData.PaymentDetailsResult,
  ) {
    // Both fields are always written, whether null or not.
    writer.name("paymentDetails")
    TaxInclusiveAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.paymentDetails)
    writer.name("taxes")
    TypenameFragmentAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.taxes)
  }
}
