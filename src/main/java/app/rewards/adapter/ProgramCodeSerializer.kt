package app.rewards.adapter

import app.loyalty.redemption.GetLoyaltyRedemptionCategoriesQuery
import qx.b_2
import qx.k_2
import ux.g_2

internal object ProgramCodeSerializer {
    /**
     * Writes only "programCode"; withDefaultValues is ignored, so output never depends on it.
     */
    fun writeVariables(writer: g_2, value: GetLoyaltyRedemptionCategoriesQuery, customScalarAdapters: k_2, withDefaultValues: Boolean) {
        writer.A0("programCode")
        b_2.a.b(writer, customScalarAdapters, value.programCode)
    }
}
