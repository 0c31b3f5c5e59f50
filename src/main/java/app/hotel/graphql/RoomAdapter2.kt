package app.hotel.graphql

import qx.a_2
import qx.b_2
import qx.k_2
import ux.f_2
import ux.g_2

object RoomAdapter2 : a_2<RoomRateFields.AvgNightlyFees> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun a(reader: f_2, customScalarAdapters: k_2): RoomRateFields.AvgNightlyFees {
    var typename: String? = null
    loop@ while (true) {
      // Index 0 is __typename, the only name listed. Any other result ends the loop.
      when (reader.o1(RESPONSE_NAMES)) {
        0 -> typename = b_2.a.a(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // ItemizedTaxFeeAmountFieldsAdapter reads the fee fields from the same reader after
    // reader.q().
    reader.q()
    val itemizedTaxFeeAmountFields = ItemizedTaxFeeAmountFieldsAdapter.a(reader, customScalarAdapters)
    return RoomRateFields.AvgNightlyFees(
        __typename = typename ?: qx.f_2.a(reader, "__typename"),
        itemizedTaxFeeAmountFields = itemizedTaxFeeAmountFields
    )
  }

  override fun b(writer: g_2, customScalarAdapters: k_2, value: RoomRateFields.AvgNightlyFees) {
    // __typename is written before the fee fields, the same order in which they are read.
    writer.A0("__typename")
    b_2.a.b(writer, customScalarAdapters, value.__typename)
    ItemizedTaxFeeAmountFieldsAdapter.b(writer, customScalarAdapters, value.itemizedTaxFeeAmountFields)
  }
}
