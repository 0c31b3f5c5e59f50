package app.mutation.adapter

import app.graphql.model.UpdateLoyaltyProgramsMutation

object UpdateLoyaltyProgramsDataAdapter: qx.a_2<UpdateLoyaltyProgramsMutation.Data> {
    private val RESPONSE_FIELDS = listOf("updateLoyaltyPrograms")

    override fun a(reader: ux.f_2,
            customScalarAdapters: qx.k_2,
    ): UpdateLoyaltyProgramsMutation.Data {
        var updateLoyaltyPrograms: UpdateLoyaltyProgramsMutation.UpdateLoyaltyPrograms? = null
        while (true) {
            when (reader.o1(RESPONSE_FIELDS)) {
                // LoyaltyProgramDataAdapter takes the true flag, as the payment-cards adapter
                // does, while other nested objects here use false. The write path must pass the
                // same flag.
                0 -> updateLoyaltyPrograms = qx.b_2.b<UpdateLoyaltyProgramsMutation.UpdateLoyaltyPrograms>(qx.b_2.c(LoyaltyProgramDataAdapter, true)).a(reader, customScalarAdapters)
                else -> break
            }
        }
        return UpdateLoyaltyProgramsMutation.Data(
            updateLoyaltyPrograms = updateLoyaltyPrograms,
        )
    }

    override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: UpdateLoyaltyProgramsMutation.Data) {
        writer.A0("updateLoyaltyPrograms")
        qx.b_2.b<UpdateLoyaltyProgramsMutation.UpdateLoyaltyPrograms>(qx.b_2.c(LoyaltyProgramDataAdapter, true)).b(writer, customScalarAdapters, value.updateLoyaltyPrograms)
    }
}
