/*
 * Writes the two integer variables of the gift-card redemption mutation, awardId and then
 * awardQuantity, as named JSON fields into an object that the caller has already opened.
 */
package app.rewards.adapter

import app.loyalty.redemption.RedeemGiftCardMutation
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

internal object AwardVariablesSerializer {
    fun writeVariables(writer: JsonWriter, value: RedeemGiftCardMutation, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("awardId")
        IntAdapter.toJson(writer, customScalarAdapters, value.getAwardId())
        writer.name("awardQuantity")
        IntAdapter.toJson(writer, customScalarAdapters, value.getAwardQuantity())
    }
}
