package app.rewards.adapter

import app.loyalty.redemption.GetLoyaltyRedemptionCategoriesQuery
import qx.a_2
import qx.b_2
import qx.k_2
import ux.f_2
import ux.g_2

/**
 * Reads the "categories" list inside getRedeemOptions.
 */
internal object CategoryListAdapter : a_2<GetLoyaltyRedemptionCategoriesQuery.GetRedeemOptions> {
    private val RESPONSE_NAMES = listOf("categories")

    override fun a(reader: f_2, customScalarAdapters: k_2): GetLoyaltyRedemptionCategoriesQuery.GetRedeemOptions {
        var categories: List<GetLoyaltyRedemptionCategoriesQuery.Category?>? = null
        while(true) {
            when (reader.o1(RESPONSE_NAMES)) {
                // The nesting here must match the write exactly. ProgramOptionsAdapter is wrapped
                // with true, unlike CategoryListAdapter's false in RedeemOptionsAdapter.
                0 -> categories = 
                    b_2.b(
                        b_2.a(
                            b_2.b(
                                b_2.c(ProgramOptionsAdapter, true)
                            )
                        )
                    ).a(reader, customScalarAdapters)
                else -> break
            }
        }
        // categories stays null when the key is absent.
        return GetLoyaltyRedemptionCategoriesQuery.GetRedeemOptions(
            categories = categories
        )
    }

    override fun b(writer: g_2, customScalarAdapters: k_2, value: GetLoyaltyRedemptionCategoriesQuery.GetRedeemOptions) {
        writer.A0("categories")
        b_2.b(
            b_2.a(
                b_2.b(
                    b_2.c(ProgramOptionsAdapter, true)
                )
            )
        ).b(writer, customScalarAdapters, value.categories)
    }
}
