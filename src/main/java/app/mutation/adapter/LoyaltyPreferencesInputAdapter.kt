package app.mutation.adapter

import app.graphql.model.UpdateLoyaltyProgramsMutation

object LoyaltyPreferencesInputAdapter {
    fun write(
        writer: ux.g_2,
        value: UpdateLoyaltyProgramsMutation,
        customScalarAdapters: qx.k_2,
        withDefaultValues: kotlin.Boolean,
    ) {
        // All three fields are always written with the same qx.b_2.a adapter; none has a presence
        // check.
        writer.A0("preferredLoyaltyProgramId")
        qx.b_2.a.b(writer, customScalarAdapters, value.preferredLoyaltyProgramId)
        writer.A0("preferredLoyaltyAccountNumber")
        qx.b_2.a.b(writer, customScalarAdapters, value.preferredLoyaltyAccountNumber)
        writer.A0("loyaltyAccounts")
        qx.b_2.a.b(writer, customScalarAdapters, value.loyaltyAccounts)
    }
}
