/*
 * Writes the categories query's only variable, programCode, as a string field. The caller must
 * already have opened the JSON object that the field goes into.
 */
package app.rewards.adapter

import app.loyalty.redemption.GetLoyaltyRedemptionCategoriesQuery
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

internal object ProgramCodeSerializer {
    fun writeVariables(writer: JsonWriter, value: GetLoyaltyRedemptionCategoriesQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("programCode")
        StringAdapter.toJson(writer, customScalarAdapters, value.getProgramCode())
    }
}
