package app.graphql.adapters

import app.hotel.graphql.ChargeItemAdapter
import app.hotel.query2.GetLandeVoQuery
import qx.a_2
import qx.b_2
import qx.f_2
import qx.k_2

/**
 * A room-rate charge with the same shape as TaxAdapter and FeeAdapter: __typename plus the
 * ChargeItemAdapter fragment.
 */
internal object ChargeAdapter : a_2<GetLandeVoQuery.Charge> {
    private val RESPONSE_KEYS = listOf("__typename")

    override fun a(reader: ux.f_2, customScalarAdapters: k_2): GetLandeVoQuery.Charge {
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
      // The __typename check comes after the fragment read, not inside the loop.
      if (__typename == null) {
        f_2.a(reader, "__typename")
      }
      return GetLandeVoQuery.Charge(
        __typename = __typename,
        taxFeeChargeFields = taxFeeChargeFields
      )

    }

    override fun b(writer: ux.g_2, customScalarAdapters: k_2, `value`: GetLandeVoQuery.Charge) {
      writer.A0("__typename")
      b_2.a.b(writer, customScalarAdapters, value.__typename)
      // Written with no key, so the fragment's fields sit beside __typename in this object.
      ChargeItemAdapter.b(writer, customScalarAdapters, value.taxFeeChargeFields)
    }
}
