package app.rewards.adapter

import app.loyalty.redemption.GetLoyaltyRedemptionCategoriesQuery
import qx.a_2
import qx.b_2
import qx.k_2
import ux.f_2
import ux.g_2

/**
 * Top-level Data for the categories query, holding the single field "getRedeemOptions".
 */
internal object RedeemOptionsAdapter : a_2<GetLoyaltyRedemptionCategoriesQuery.Data> {
    private val RESPONSE_NAMES = listOf("getRedeemOptions")

    override fun a(reader: f_2, customScalarAdapters: k_2): GetLoyaltyRedemptionCategoriesQuery.Data {
        var redeemOptions: GetLoyaltyRedemptionCategoriesQuery.GetRedeemOptions? = null
        while(true) {
            when (reader.o1(RESPONSE_NAMES)) {
                // If the key never appears, redeemOptions stays null and Data is built with null.
                0 -> redeemOptions = b_2.b(b_2.c(CategoryListAdapter, false)).a(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetLoyaltyRedemptionCategoriesQuery.Data(
            redeemOptions = redeemOptions
        )
    }

    override fun b(writer: g_2, customScalarAdapters: k_2, value: GetLoyaltyRedemptionCategoriesQuery.Data) {
        writer.A0("getRedeemOptions")
        // This must use the same wrapper chain as the read so output reads back unchanged.
        b_2.b(b_2.c(CategoryListAdapter, false)).b(writer, customScalarAdapters, value.redeemOptions)
    }
}
