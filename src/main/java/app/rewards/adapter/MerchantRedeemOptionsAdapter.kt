package app.rewards.adapter

import app.loyalty.redemption.GetLoyaltyRedemptionMerchantsQuery
import qx.a_2
import qx.b_2
import qx.k_2
import ux.f_2
import ux.g_2

/**
 * Top-level Data for the merchants query, holding the single field "getRedeemOptions".
 */
internal object MerchantRedeemOptionsAdapter : a_2<GetLoyaltyRedemptionMerchantsQuery.Data> {
    private val RESPONSE_NAMES = listOf("getRedeemOptions")

    override fun a(reader: f_2, customScalarAdapters: k_2): GetLoyaltyRedemptionMerchantsQuery.Data {
        var redeemOptions: GetLoyaltyRedemptionMerchantsQuery.GetRedeemOptions? = null
        while(true) {
            when (reader.o1(RESPONSE_NAMES)) {
                // If the key never appears, redeemOptions stays null and Data is built with null.
                0 -> redeemOptions = b_2.b(b_2.c(MerchantListAdapter, false)).a(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetLoyaltyRedemptionMerchantsQuery.Data(
            redeemOptions = redeemOptions
        )
    }

    override fun b(writer: g_2, customScalarAdapters: k_2, value: GetLoyaltyRedemptionMerchantsQuery.Data) {
        writer.A0("getRedeemOptions")
        // This must use the same wrapper chain as the read so output reads back unchanged.
        b_2.b(b_2.c(MerchantListAdapter, false)).b(writer, customScalarAdapters, value.redeemOptions)
    }
}
