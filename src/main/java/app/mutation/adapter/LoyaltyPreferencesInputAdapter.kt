/*
 * Writes three UpdateLoyaltyProgramsMutation variables in a fixed order:
 * preferredLoyaltyProgramId, preferredLoyaltyAccountNumber, then loyaltyAccounts. Nothing here
 * opens or closes an object, so the caller owns the surrounding braces.
 */
package app.mutation.adapter

import app.graphql.model.UpdateLoyaltyProgramsMutation
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

object LoyaltyPreferencesInputAdapter {
    fun write(
        writer: JsonWriter,
        value: UpdateLoyaltyProgramsMutation,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: kotlin.Boolean,
    ) {
        // All three fields are always written with the same StringAdapter adapter; none has a presence
        // check.
        writer.name("preferredLoyaltyProgramId")
        StringAdapter.toJson(writer, customScalarAdapters, value.preferredLoyaltyProgramId)
        writer.name("preferredLoyaltyAccountNumber")
        StringAdapter.toJson(writer, customScalarAdapters, value.preferredLoyaltyAccountNumber)
        writer.name("loyaltyAccounts")
        StringAdapter.toJson(writer, customScalarAdapters, value.loyaltyAccounts)
    }
}
