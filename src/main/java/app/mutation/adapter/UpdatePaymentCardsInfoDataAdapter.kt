package app.mutation.adapter

import app.graphql.model.UpdatePaymentCardsInfoMutation

object UpdatePaymentCardsInfoDataAdapter: qx.a_2<UpdatePaymentCardsInfoMutation.Data> {
    private val RESPONSE_FIELDS = listOf("updatePaymentCardsInfo")

    override fun a(reader: ux.f_2,
            customScalarAdapters: qx.k_2,
    ): UpdatePaymentCardsInfoMutation.Data {
        var updatePaymentCardsInfo: UpdatePaymentCardsInfoMutation.UpdatePaymentCardsInfo? = null
        while (true) {
            when (reader.o1(RESPONSE_FIELDS)) {
                // The nested adapter takes the true flag, as LoyaltyProgramDataAdapter does. A
                // missing field leaves updatePaymentCardsInfo null.
                0 -> updatePaymentCardsInfo = qx.b_2.b<UpdatePaymentCardsInfoMutation.UpdatePaymentCardsInfo>(qx.b_2.c(PaymentCardInfoItemAdapter, true)).a(reader, customScalarAdapters)
                else -> break
            }
        }
        return UpdatePaymentCardsInfoMutation.Data(
            updatePaymentCardsInfo = updatePaymentCardsInfo,
        )
    }

    override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: UpdatePaymentCardsInfoMutation.Data) {
        writer.A0("updatePaymentCardsInfo")
        // Keep the adapter and its flag in step with the read path.
        qx.b_2.b<UpdatePaymentCardsInfoMutation.UpdatePaymentCardsInfo>(qx.b_2.c(PaymentCardInfoItemAdapter, true)).b(writer, customScalarAdapters, value.updatePaymentCardsInfo)
    }
}
