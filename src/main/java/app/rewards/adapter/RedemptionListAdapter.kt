package app.rewards.adapter

import app.loyalty.redemption.RedeemGiftCardMutation
import qx.a_2
import qx.b_2
import qx.k_2
import ux.f_2
import ux.g_2

/**
 * Reads the "redemptions" list of the mutation result.
 */
internal object RedemptionListAdapter : a_2<RedeemGiftCardMutation.Redeem> {
    private val RESPONSE_NAMES = listOf("redemptions")

    override fun a(reader: f_2, customScalarAdapters: k_2): RedeemGiftCardMutation.Redeem {
        var redemptions: List<RedeemGiftCardMutation.Redemption?>? = null
        while(true) {
            when (reader.o1(RESPONSE_NAMES)) {
                // RedemptionDataAdapter is wrapped with false here, unlike the true used for the
                // list items in both query adapters. The read and write nesting must stay
                // identical.
                0 -> redemptions = 
                    b_2.b(
                        b_2.a(
                            b_2.b(
                                b_2.c(RedemptionDataAdapter, false)
                            )
                        )
                    ).a(reader, customScalarAdapters)
                else -> break
            }
        }
        // redemptions stays null when the key is absent.
        return RedeemGiftCardMutation.Redeem(
            redemptions = redemptions
        )
    }

    override fun b(writer: g_2, customScalarAdapters: k_2, value: RedeemGiftCardMutation.Redeem) {
        writer.A0("redemptions")
        b_2.b(
            b_2.a(
                b_2.b(
                    b_2.c(RedemptionDataAdapter, false)
                )
            )
        ).b(writer, customScalarAdapters, value.redemptions)
    }
}
