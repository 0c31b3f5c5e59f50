package hotel.summary.graphql

import hotel.summary.query.HotelSummaryQueryData
import qx.k_2
import ux.f_2
import ux.g_2

public object TaxInclusiveAdapter : qx.a_2<HotelSummaryQueryData.PaymentDetails> {
  private val RESPONSE_NAMES = listOf<String>(
    "taxInclusive",
  )

  override fun a(reader: f_2, customScalarAdapters: k_2):
      HotelSummaryQueryData.PaymentDetails {
    // Stays null when taxInclusive is absent, so a missing value is not treated as false.
    var _taxInclusive: Boolean? = null

    while(true) {
      when (reader.o1(RESPONSE_NAMES)) {
        0 -> _taxInclusive = qx.l.a(reader, customScalarAdapters)
        else -> break
      }
    }

    return HotelSummaryQueryData.PaymentDetails(
      taxInclusive = _taxInclusive
    )
  }

  override fun b(
    writer: g_2,
    customScalarAdapters: k_2,
    value: HotelSummaryQueryData.PaymentDetails,
  ) {
    // The key must match the RESPONSE_NAMES entry for a written value to be read back.
    writer.A0("taxInclusive")
    qx.l.b(writer, customScalarAdapters, value.taxInclusive)
  }
}
