/*
 * Parses and writes one category of the categories query: the __typename string plus a fragment
 * whose fields MerchantInfoAdapter handles. Reading makes two passes over the same JSON object,
 * first for __typename and then, after a rewind, for the fragment. That rewind only works because
 * CategoryListAdapter wraps this adapter in a buffered obj(true).
 */
package app.rewards.adapter

import app.hotel.graphql.MerchantInfoAdapter
import app.loyalty.redemption.GetLoyaltyRedemptionCategoriesQuery
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

internal object ProgramOptionsAdapter : Adapter<GetLoyaltyRedemptionCategoriesQuery.Category> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLoyaltyRedemptionCategoriesQuery.Category {
        var typename: String? = null
        // Only __typename is listed, so this pass picks out that one field and stops when
        // selectName returns anything other than 0.
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Read the same object again for the fragment fields.
        reader.rewind()

        // The fragment read must come after the rewind, or it would begin where the first pass
        // left off.
        val loyaltyRedemptionCategoryFields = MerchantInfoAdapter.fromJson(reader, customScalarAdapters)

        // If "__typename" never appeared, the value comes from missingField with the field name.
        return GetLoyaltyRedemptionCategoriesQuery.Category(
            __typename = typename ?: missingField(reader, "__typename"),
            loyaltyRedemptionCategoryFields = loyaltyRedemptionCategoryFields
        )
    }

    /**
     * MerchantInfoAdapter is called directly rather than via obj, so its fields land in the same
     * object right after __typename.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLoyaltyRedemptionCategoriesQuery.Category) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.get__typename())
        MerchantInfoAdapter.toJson(writer, customScalarAdapters, value.getLoyaltyRedemptionCategoryFields())
    }
}
