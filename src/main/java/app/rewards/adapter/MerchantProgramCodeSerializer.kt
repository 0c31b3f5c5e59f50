/*
 * Writes the merchants query's single variable, programCode, as a string field into a JSON object
 * that the caller has already opened. No other variable is written.
 */
package app.rewards.adapter

import app.loyalty.redemption.GetLoyaltyRedemptionMerchantsQuery
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

internal object MerchantProgramCodeSerializer {
    fun writeVariables(writer: JsonWriter, value: GetLoyaltyRedemptionMerchantsQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("programCode")
        StringAdapter.toJson(writer, customScalarAdapters, value.getProgramCode())
    }
}
