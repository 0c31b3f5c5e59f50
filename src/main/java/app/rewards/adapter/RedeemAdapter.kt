/*
 * Maps the top-level data of the gift-card redemption mutation. Its single redeem field is handed
 * to RedemptionListAdapter as a nullable object, so an absent or null redeem gives null instead of
 * an error.
 */
package app.rewards.adapter

import app.loyalty.redemption.RedeemGiftCardMutation
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

internal object RedeemAdapter : Adapter<RedeemGiftCardMutation.Data> {
    private val RESPONSE_NAMES = listOf("redeem")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RedeemGiftCardMutation.Data {
        var redeem: RedeemGiftCardMutation.Redeem? = null
        // The loop ends once selectName no longer returns 0. If redeem appeared twice, the later
        // value would overwrite the earlier one.
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> redeem = RedemptionListAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return RedeemGiftCardMutation.Data(
            redeem = redeem
        )
    }

    /**
     * The caller's object adapter supplies the surrounding braces, so only the redeem name and
     * value are written here.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RedeemGiftCardMutation.Data) {
        writer.name("redeem")
        RedemptionListAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.getRedeem())
    }
}
