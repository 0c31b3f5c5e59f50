/*
 * Maps the top-level data object of the merchants query. Its one field, getRedeemOptions, goes
 * through MerchantListAdapter wrapped as a nullable object, so a JSON null or an absent field
 * yields null.
 */
package app.rewards.adapter

import app.loyalty.redemption.GetLoyaltyRedemptionMerchantsQuery
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

internal object MerchantRedeemOptionsAdapter : Adapter<GetLoyaltyRedemptionMerchantsQuery.Data> {
    private val RESPONSE_NAMES = listOf("getRedeemOptions")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLoyaltyRedemptionMerchantsQuery.Data {
        var redeemOptions: GetLoyaltyRedemptionMerchantsQuery.GetRedeemOptions? = null
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // An unbuffered obj() is enough at this level because MerchantListAdapter reads
                // its object in one pass. Buffering happens one level down, per merchant.
                0 -> redeemOptions = MerchantListAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetLoyaltyRedemptionMerchantsQuery.Data(
            getRedeemOptions = redeemOptions
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLoyaltyRedemptionMerchantsQuery.Data) {
        writer.name("getRedeemOptions")
        MerchantListAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.getRedeemOptions())
    }
}
