package app.loyalty.adapter

import app.loyalty.activity.GetDorraNorStatementQuery.Redeemed
import loyalty.transactions.LoyaltyPointsTransactionFieldsAdapter

object TypedFragmentAdapter : qx.a_2<Redeemed> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")
    override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): Redeemed {
        var typename: String? = null
        // The loop continues only while index 0, __typename, comes back. The first other result
        // ends it.
        while (reader.o1(RESPONSE_NAMES) == 0) {
            typename = qx.b_2.a.a(reader, customScalarAdapters)
        }
        reader.q()
        // The fragment fields are read from the same object after __typename, not from a nested
        // key.
        val loyaltyPointsTransactionFields = LoyaltyPointsTransactionFieldsAdapter.a(reader, customScalarAdapters)
        if (typename == null) qx.f_2.a(reader,"__typename")
        return Redeemed(typename, loyaltyPointsTransactionFields)
    }

    override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: Redeemed) {
        writer.A0("__typename")
        qx.b_2.a.b(writer,customScalarAdapters,value.typename)
        // Fragment fields follow __typename in the same object without a key of their own.
        LoyaltyPointsTransactionFieldsAdapter.b(writer, customScalarAdapters, value.loyaltyPointsTransactionFields)
    }
}
