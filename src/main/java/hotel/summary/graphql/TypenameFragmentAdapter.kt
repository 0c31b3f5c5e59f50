package hotel.summary.graphql

import app.hotel.graphql.PaymentScheduleItem
import app.hotel.graphql.PaymentScheduleItemAdapter
import hotel.summary.query.HotelSummaryQueryData
import qx.k_2
import ux.f_2
import ux.g_2

public object TypenameFragmentAdapter : qx.a_2<HotelSummaryQueryData.HotelSummaryItem> {
  private val RESPONSE_NAMES = listOf<String>(
    "__typename",
  )

  override fun a(reader: f_2, customScalarAdapters: k_2):
      HotelSummaryQueryData.HotelSummaryItem {
    var __typename: String? = null

    while(true) {
      when (reader.o1(RESPONSE_NAMES)) {
        0 -> __typename = qx.a.a(reader, customScalarAdapters)
        else -> break
      }
    }

    // Rewind so the fragment adapter reads the same object from the start
    reader.q()
    // The fragment fields come from the same object as __typename, so both describe one item.
    val hotelTaxAndFeeFields:
        PaymentScheduleItem = PaymentScheduleItemAdapter.a(reader, customScalarAdapters)

    // Reached only when no __typename entry was read before the rewind.
    if (__typename == null) {
      qx.a(reader, "__typename")
    }

    return HotelSummaryQueryData.HotelSummaryItem(
      __typename = __typename,
      hotelTaxAndFeeFields = hotelTaxAndFeeFields
    )
  }

  override fun b(
    writer: g_2,
    customScalarAdapters: k_2,
    value: HotelSummaryQueryData.HotelSummaryItem,
  ) {
    writer.A0("__typename")
    qx.a.b(writer, customScalarAdapters,
        value.__typename)
    // The fragment fields go into the same object right after __typename, with no key of their
    // own.
    PaymentScheduleItemAdapter.b(writer, customScalarAdapters,
        value.hotelTaxAndFeeFields)
  }
}
