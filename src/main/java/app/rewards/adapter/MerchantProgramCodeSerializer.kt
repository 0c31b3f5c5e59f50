package app.rewards.adapter

import app.loyalty.redemption.GetLoyaltyRedemptionMerchantsQuery
import qx.b_2
import qx.k_2
import ux.g_2

internal object MerchantProgramCodeSerializer {
    /**
     * Writes only "programCode"; withDefaultValues is ignored, so output never depends on it.
     */
    fun writeVariables(writer: g_2, value: GetLoyaltyRedemptionMerchantsQuery, customScalarAdapters: k_2, withDefaultValues: Boolean) {
        writer.A0("programCode")
        b_2.a.b(writer, customScalarAdapters, value.programCode)
    }
}
