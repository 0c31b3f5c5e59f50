package app.rewards.adapter

import app.loyalty.redemption.GetLoyaltyRedemptionMerchantsQuery
import qx.a_2
import qx.b_2
import qx.k_2
import ux.f_2
import ux.g_2

/**
 * Reads the "merchants" list inside getRedeemOptions.
 */
internal object MerchantListAdapter : a_2<GetLoyaltyRedemptionMerchantsQuery.GetRedeemOptions> {
    private val RESPONSE_NAMES = listOf("merchants")

    override fun a(reader: f_2, customScalarAdapters: k_2): GetLoyaltyRedemptionMerchantsQuery.GetRedeemOptions {
        var merchants: List<GetLoyaltyRedemptionMerchantsQuery.Merchant?>? = null
        while(true) {
            when (reader.o1(RESPONSE_NAMES)) {
                // The nesting here must match the write exactly. MerchantDataAdapter is wrapped
                // with true, unlike MerchantListAdapter's false one level up.
                0 -> merchants = 
                    b_2.b(
                        b_2.a(
                            b_2.b(
                                b_2.c(MerchantDataAdapter, true)
                            )
                        )
                    ).a(reader, customScalarAdapters)
                else -> break
            }
        }
        // merchants stays null when the key is absent.
        return GetLoyaltyRedemptionMerchantsQuery.GetRedeemOptions(
            merchants = merchants
        )
    }

    override fun b(writer: g_2, customScalarAdapters: k_2, value: GetLoyaltyRedemptionMerchantsQuery.GetRedeemOptions) {
        writer.A0("merchants")
        b_2.b(
            b_2.a(
                b_2.b(
                    b_2.c(MerchantDataAdapter, true)
                )
            )
        ).b(writer, customScalarAdapters, value.merchants)
    }
}
