package app.mutation.adapter

import app.graphql.model.EnrollLoyaltyAccountMutation

object EnrollLoyaltyAccountDataAdapter: qx.a_2<EnrollLoyaltyAccountMutation.Data> {
    private val RESPONSE_FIELDS = listOf("enrollLoyaltyAccount")

    override fun a(reader: ux.f_2,
            customScalarAdapters: qx.k_2,
    ): EnrollLoyaltyAccountMutation.Data {
        var enrollLoyaltyAccount: EnrollLoyaltyAccountMutation.EnrollLoyaltyAccount? = null
        while (true) {
            when (reader.o1(RESPONSE_FIELDS)) {
                // The nested object may be absent and become null here; its loyaltyAccountNumber
                // is checked inside LoyaltyAccountNumberDataAdapter.
                0 -> enrollLoyaltyAccount = qx.b_2.b<EnrollLoyaltyAccountMutation.EnrollLoyaltyAccount>(qx.b_2.c(LoyaltyAccountNumberDataAdapter, false)).a(reader, customScalarAdapters)
                else -> break
            }
        }
        return EnrollLoyaltyAccountMutation.Data(
            enrollLoyaltyAccount = enrollLoyaltyAccount,
        )
    }

    override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: EnrollLoyaltyAccountMutation.Data) {
        writer.A0("enrollLoyaltyAccount")
        qx.b_2.b<EnrollLoyaltyAccountMutation.EnrollLoyaltyAccount>(qx.b_2.c(LoyaltyAccountNumberDataAdapter, false)).b(writer, customScalarAdapters, value.enrollLoyaltyAccount)
    }
}
