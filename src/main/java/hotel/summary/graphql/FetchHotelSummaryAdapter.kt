package hotel.summary.graphql

import hotel.summary.query.HotelSummaryQueryData
import qx.k_2
import ux.f_2
import ux.g_2

/**
 * Reads and writes the single fetchHotelSummary field; a response without it leaves the list null.
 */
public object FetchHotelSummaryAdapter : qx.a_2<HotelSummaryQueryData.FetchHotelSummaryResult> {
  private val RESPONSE_NAMES = listOf<String>(
    "fetchHotelSummary",
  )

  override fun a(reader: f_2, customScalarAdapters: k_2):
      HotelSummaryQueryData.FetchHotelSummaryResult {
    var _fetchHotelSummary: List<HotelSummaryQueryData.PaymentDetailsResult?>? = null

    while(true) {
      // Branch numbers are positions in RESPONSE_NAMES; any other value ends the loop.
      when (reader.o1(RESPONSE_NAMES)) {
        0 -> _fetchHotelSummary =
            qx.b(qx.a(qx.b(qx.c(PaymentDetailsTaxesAdapter)))).a(reader, customScalarAdapters)
        else -> break
      }
    }

    return HotelSummaryQueryData.FetchHotelSummaryResult(
      fetchHotelSummary = _fetchHotelSummary
    )
  }

  override fun b(
    writer: g_2,
    customScalarAdapters: k_2,
    value: HotelSummaryQueryData.FetchHotelSummaryResult,
  ) {
    writer.A0("fetchHotelSummary")
    qx.b(qx.a(qx.b(qx.c(PaymentDetailsTaxesAdapter)))).b(writer, customScalarAdapters,
        value.fetchHotelSummary)
  }
}
