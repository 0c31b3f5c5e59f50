package app.rewards.adapter

import app.loyalty.redemption.RedeemGiftCardMutation
import qx.b_2
import qx.k_2
import ux.g_2

internal object AwardVariablesSerializer {
    /**
     * Writes awardId then awardQuantity; withDefaultValues is ignored, so both are always written.
     */
    fun writeVariables(writer: g_2, value: RedeemGiftCardMutation, customScalarAdapters: k_2, withDefaultValues: Boolean) {
        writer.A0("awardId")
        b_2.b.b(writer, customScalarAdapters, value.awardId)
        writer.A0("awardQuantity")
        b_2.b.b(writer, customScalarAdapters, value.awardQuantity)
    }
}
