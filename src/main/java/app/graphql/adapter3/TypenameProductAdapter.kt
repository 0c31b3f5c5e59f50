package app.graphql.adapter3

import app.hotel.graphql.ChargeItem
import app.hotel.graphql.ChargeItemAdapter
import app.hotel.roomrate.LandeVoQuery
import qx.a_2
import qx.b_2
import qx.k_2
import ux.f_2
import ux.g_2

object TypenameProductAdapter : a_2<LandeVoQuery.Fee> {
  override fun a(reader: f_2, customScalarAdapters: k_2): LandeVoQuery.Fee {
    val rewindedJsonReader: f_2 = reader
    var __typename: String? = null
    // Only index 0 keeps this loop going, so __typename is read only when it precedes all other
    // keys.
    while (rewindedJsonReader.o1(RESPONSE_NAMES) == 0) {
      __typename = b_2.a.a(rewindedJsonReader, customScalarAdapters)
    }
    rewindedJsonReader.q()
    // q() runs before this, and ChargeItemAdapter reads the charge fields from the same reader.
    val taxFeeChargeFields: ChargeItem = ChargeItemAdapter.a(rewindedJsonReader, customScalarAdapters)
    return LandeVoQuery.Fee(
      typename = __typename ?: qx.f_2.a(rewindedJsonReader, "__typename"),
      taxFeeChargeFields = taxFeeChargeFields
    )
  }

  override fun b(writer: g_2, customScalarAdapters: k_2, value: LandeVoQuery.Fee) {
    writer.A0("__typename")
    b_2.a.b(writer, customScalarAdapters, value.typename)
    // Charge fields follow __typename in the same object, not under a nested key.
    ChargeItemAdapter.b(writer, customScalarAdapters, value.taxFeeChargeFields)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )
}
