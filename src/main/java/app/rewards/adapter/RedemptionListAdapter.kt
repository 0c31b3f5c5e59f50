/*
 * Converts the mutation's redeem object, whose one field, redemptions, is a nullable list of
 * records that RedemptionDataAdapter parses and writes. Each record uses an unbuffered obj()
 * because RedemptionDataAdapter reads in a single pass without rewinding.
 */
package app.rewards.adapter

import app.loyalty.redemption.RedeemGiftCardMutation
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

internal object RedemptionListAdapter : Adapter<RedeemGiftCardMutation.Redeem> {
    private val RESPONSE_NAMES = listOf("redemptions")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RedeemGiftCardMutation.Redeem {
        var redemptions: List<RedeemGiftCardMutation.Redemption>? = null
        // If the response has no redemptions key, the result holds a null list, not an empty one.
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> redemptions = 
                    RedemptionDataAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return RedeemGiftCardMutation.Redeem(
            redemptions = redemptions
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RedeemGiftCardMutation.Redeem) {
        writer.name("redemptions")
        // A null list is written as JSON null, and an empty list as an empty array.
        RedemptionDataAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.getRedemptions())
    }
}
