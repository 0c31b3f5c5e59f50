package app.hotel.graphql3

import app.fees.TaxAndFeesFieldsAdapter
import app.hotel.images.HotelLowestRateQuery

/**
 * Handles SummaryFee. Tax and fee fields are read by TaxAndFeesFieldsAdapter.
 */
object HotelAvailabilityNodeAdapter : qx.a_2<HotelLowestRateQuery.SummaryFee> {

  private val RESPONSE_NAMES = listOf("__typename")

  override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): HotelLowestRateQuery.SummaryFee {
    var typename: String? = null

    while (true) {
      when (reader.o1(RESPONSE_NAMES)) {
        0 -> typename = qx.b_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }

    // Those fields come from the same reader after __typename, so this must follow the loop.
    reader.q()
    val taxAndFeesFields = TaxAndFeesFieldsAdapter.a(reader, customScalarAdapters)

    return HotelLowestRateQuery.SummaryFee(
      typename = typename ?: qx.f_2.a(reader, "__typename"),
      taxAndFeesFields = taxAndFeesFields
    )
  }

  override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: HotelLowestRateQuery.SummaryFee) {
    writer.A0("__typename")
    qx.b_2.a.b(writer, customScalarAdapters, value.typename)
    TaxAndFeesFieldsAdapter.b(writer, customScalarAdapters, value.taxAndFeesFields)
  }
}
