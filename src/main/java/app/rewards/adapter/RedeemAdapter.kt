package app.rewards.adapter

import app.loyalty.redemption.RedeemGiftCardMutation
import qx.a_2
import qx.b_2
import qx.k_2
import ux.f_2
import ux.g_2

/**
 * Top-level Data for the gift card mutation, holding the single field "redeem".
 */
internal object RedeemAdapter : a_2<RedeemGiftCardMutation.Data> {
    private val RESPONSE_NAMES = listOf("redeem")

    override fun a(reader: f_2, customScalarAdapters: k_2): RedeemGiftCardMutation.Data {
        var redeem: RedeemGiftCardMutation.Redeem? = null
        while(true) {
            when (reader.o1(RESPONSE_NAMES)) {
                // If "redeem" is absent, Data is built with a null redeem.
                0 -> redeem = b_2.b(b_2.c(RedemptionListAdapter, false)).a(reader, customScalarAdapters)
                else -> break
            }
        }
        return RedeemGiftCardMutation.Data(
            redeem = redeem
        )
    }

    override fun b(writer: g_2, customScalarAdapters: k_2, value: RedeemGiftCardMutation.Data) {
        // This uses the same wrapper chain as the read; change both together.
        writer.A0("redeem")
        b_2.b(b_2.c(RedemptionListAdapter, false)).b(writer, customScalarAdapters, value.redeem)
    }
}
