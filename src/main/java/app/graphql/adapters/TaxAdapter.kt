package app.graphql.adapters

import app.hotel.graphql.ChargeItemAdapter
import app.hotel.query2.UpdateReservationMutation
import qx.a_2
import qx.b_2
import qx.f_2
import qx.k_2

/**
 * A tax has the same shape as FeeAdapter and ChargeAdapter: __typename plus the ChargeItemAdapter
 * fragment.
 */
internal object TaxAdapter : a_2<UpdateReservationMutation.Tax> {
    private val RESPONSE_KEYS = listOf("__typename")

    override fun a(reader: ux.f_2, customScalarAdapters: k_2): UpdateReservationMutation.Tax {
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
      // __typename is checked only after ChargeItemAdapter has read the object.
      if (__typename == null) {
        f_2.a(reader, "__typename")
      }
      return UpdateReservationMutation.Tax(
        __typename = __typename,
        taxFeeChargeFields = taxFeeChargeFields
      )

    }

    override fun b(writer: ux.g_2, customScalarAdapters: k_2, `value`: UpdateReservationMutation.Tax) {
      writer.A0("__typename")
      b_2.a.b(writer, customScalarAdapters, value.__typename)
      // No key is written for the fragment, so its fields merge into this object after __typename.
      ChargeItemAdapter.b(writer, customScalarAdapters, value.taxFeeChargeFields)
    }
}
