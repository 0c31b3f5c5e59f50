package hotel.summary.graphql

import hotel.summary.query.HotelSummaryQueryData
import qx.k_2
import ux.f_2
import ux.g_2

public object PaymentDetailsTaxesAdapter : qx.a_2<HotelSummaryQueryData.PaymentDetailsResult> {
  private val RESPONSE_NAMES = listOf<String>(
    "paymentDetails",
    "taxes",
  )

  override fun a(reader: f_2, customScalarAdapters: k_2):
      HotelSummaryQueryData.PaymentDetailsResult {
    // Both fields start as null and stay null when the response omits them.
    var _paymentDetails: HotelSummaryQueryData.PaymentDetails? = null
    var _taxes: List<HotelSummaryQueryData.HotelSummaryItem?>? = null

    while(true) {
      // Branch 0 is paymentDetails and branch 1 is taxes, matching RESPONSE_NAMES order; any other
      // value ends the loop.
      when (reader.o1(RESPONSE_NAMES)) {
        0 -> _paymentDetails =
            qx.b(qx.c(TaxInclusiveAdapter)).a(reader, customScalarAdapters)
        1 -> _taxes =
            qx.b(qx.a(qx.b(qx.c(TypenameFragmentAdapter,
            true)))).a(reader, customScalarAdapters)
        else -> break
      }
    }

    return HotelSummaryQueryData.PaymentDetailsResult(
      paymentDetails = _paymentDetails,
      taxes = _taxes
    )
  }

  override fun b(
    writer: g_2,
    customScalarAdapters: k_2,
    value: HotelSummaryQueryData.PaymentDetailsResult,
  ) {
    writer.A0("paymentDetails")
    qx.b(qx.c(TaxInclusiveAdapter)).b(writer, customScalarAdapters, value.paymentDetails)
    // Fields are written in the same order as they are listed in RESPONSE_NAMES.
    writer.A0("taxes")
    qx.b(qx.a(qx.b(qx.c(TypenameFragmentAdapter,
        true)))).b(writer, customScalarAdapters, value.taxes)
  }
}
