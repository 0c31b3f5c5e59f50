package app.mutation.adapter

import app.graphql.model.EnrollLoyaltyAccountMutation

object LoyaltyAccountNumberDataAdapter: qx.a_2<EnrollLoyaltyAccountMutation.EnrollLoyaltyAccount> {
    private val RESPONSE_FIELDS = listOf("loyaltyAccountNumber")

    override fun a(reader: ux.f_2,
            customScalarAdapters: qx.k_2,
    ): EnrollLoyaltyAccountMutation.EnrollLoyaltyAccount {
        var loyaltyAccountNumber: String? = null
        while (true) {
            when (reader.o1(RESPONSE_FIELDS)) {
                0 -> loyaltyAccountNumber = qx.b_2.a.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // loyaltyAccountNumber is required: when o1 never returns 0, the field name goes to
        // qx.f_2.a.
        if (loyaltyAccountNumber == null) {
            qx.f_2.a(reader, "loyaltyAccountNumber")
        }
        return EnrollLoyaltyAccountMutation.EnrollLoyaltyAccount(
            loyaltyAccountNumber = loyaltyAccountNumber,
        )
    }

    override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: EnrollLoyaltyAccountMutation.EnrollLoyaltyAccount) {
        writer.A0("loyaltyAccountNumber")
        qx.b_2.a.b(writer, customScalarAdapters, value.loyaltyAccountNumber)
    }
}
