/*
 * Converts the getRedeemOptions object of the categories query to and from JSON. Its one field,
 * categories, is a nullable list whose items ProgramOptionsAdapter handles, with each item wrapped
 * in a buffered object adapter.
 */
package app.rewards.adapter

import app.loyalty.redemption.GetLoyaltyRedemptionCategoriesQuery
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

internal object CategoryListAdapter : Adapter<GetLoyaltyRedemptionCategoriesQuery.GetRedeemOptions> {
    private val RESPONSE_NAMES = listOf("categories")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLoyaltyRedemptionCategoriesQuery.GetRedeemOptions {
        var categories: List<GetLoyaltyRedemptionCategoriesQuery.Category>? = null
        // Reads names until selectName returns anything other than 0. If categories never appears,
        // the field stays null instead of failing.
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers each category object, so ProgramOptionsAdapter can rewind it
                // and read it a second time for its fragment.
                0 -> categories = 
                    ProgramOptionsAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetLoyaltyRedemptionCategoriesQuery.GetRedeemOptions(
            categories = categories
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLoyaltyRedemptionCategoriesQuery.GetRedeemOptions) {
        writer.name("categories")
        ProgramOptionsAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.getCategories())
    }
}
