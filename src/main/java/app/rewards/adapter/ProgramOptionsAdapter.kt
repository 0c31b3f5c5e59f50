package app.rewards.adapter

import app.hotel.graphql.MerchantInfoAdapter
import app.loyalty.redemption.GetLoyaltyRedemptionCategoriesQuery
import qx.a_2
import qx.b_2
import qx.k_2
import ux.f_2
import ux.g_2

/**
 * Builds a Category from its "__typename" and the fragment fields that MerchantInfoAdapter reads
 * from the same response object.
 */
internal object ProgramOptionsAdapter : a_2<GetLoyaltyRedemptionCategoriesQuery.Category> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun a(reader: f_2, customScalarAdapters: k_2): GetLoyaltyRedemptionCategoriesQuery.Category {
        var typename: String? = null
        while(true) {
            when (reader.o1(RESPONSE_NAMES)) {
                // Index 0 is the position of "__typename" in RESPONSE_NAMES; any other result ends
                // the loop.
                0 -> typename = b_2.a.a(reader, customScalarAdapters)
                else -> break
            }
        }

        // Read the same object again for the fragment fields.
        reader.q()

        val loyaltyRedemptionCategoryFields = MerchantInfoAdapter.a(reader, customScalarAdapters)

        // If "__typename" never appeared, the value comes from qx.f_2.a with the field name.
        return GetLoyaltyRedemptionCategoriesQuery.Category(
            __typename = typename ?: qx.f_2.a(reader, "__typename"),
            loyaltyRedemptionCategoryFields = loyaltyRedemptionCategoryFields
        )
    }

    /**
     * The fragment fields are written with no key of their own, so they land beside "__typename"
     * in the same object.
     */
    override fun b(writer: g_2, customScalarAdapters: k_2, value: GetLoyaltyRedemptionCategoriesQuery.Category) {
        writer.A0("__typename")
        b_2.a.b(writer, customScalarAdapters, value.__typename)
        MerchantInfoAdapter.b(writer, customScalarAdapters, value.loyaltyRedemptionCategoryFields)
    }
}
