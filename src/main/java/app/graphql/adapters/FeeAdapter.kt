package app.graphql.adapters

import app.hotel.graphql.ChargeItemAdapter
import app.hotel.query2.UpdateReservationMutation
import qx.a_2
import qx.b_2
import qx.f_2
import qx.k_2

/**
 * A fee holds only __typename plus the ChargeItemAdapter fragment. TaxAdapter and ChargeAdapter
 * share this shape for their own types.
 */
internal object FeeAdapter : a_2<UpdateReservationMutation.Fee> {
    private val RESPONSE_KEYS = listOf("__typename")

    override fun a(reader: ux.f_2, customScalarAdapters: k_2): UpdateReservationMutation.Fee {
        var __typename: String? = null
      while(true) {
      when (reader.o1(RESPONSE_KEYS)) {
        0 -> __typename = b_2.a.a(reader, customScalarAdapters)

        else -> break
      }
      }
      // The fragment is read again from the start of the same object
      reader.q()
      val taxFeeChargeFields = ChargeItemAdapter.a(reader, customScalarAdapters)
      // __typename is checked only after the fragment has been read.
      if (__typename == null) {
        f_2.a(reader, "__typename")
      }
      return UpdateReservationMutation.Fee(
        __typename = __typename,
        taxFeeChargeFields = taxFeeChargeFields
      )

    }

    override fun b(writer: ux.g_2, customScalarAdapters: k_2, `value`: UpdateReservationMutation.Fee) {
      writer.A0("__typename")
      b_2.a.b(writer, customScalarAdapters, value.__typename)
      // The fragment is written without its own key, so its fields follow __typename in the same
      // object.
      ChargeItemAdapter.b(writer, customScalarAdapters, value.taxFeeChargeFields)
    }
}
