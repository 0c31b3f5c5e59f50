/*
 * Converts the getRedeemOptions object of the merchants query to and from JSON. Its single field,
 * merchants, is a nullable list whose items MerchantDataAdapter handles.
 */
package app.rewards.adapter

import app.loyalty.redemption.GetLoyaltyRedemptionMerchantsQuery
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

internal object MerchantListAdapter : Adapter<GetLoyaltyRedemptionMerchantsQuery.GetRedeemOptions> {
    private val RESPONSE_NAMES = listOf("merchants")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLoyaltyRedemptionMerchantsQuery.GetRedeemOptions {
        var merchants: List<GetLoyaltyRedemptionMerchantsQuery.Merchant>? = null
        // Loops until selectName returns something other than 0. A response without merchants
        // leaves the list null.
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) is required here because MerchantDataAdapter rewinds each merchant
                // object to read its fragment fields.
                0 -> merchants = 
                    MerchantDataAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetLoyaltyRedemptionMerchantsQuery.GetRedeemOptions(
            merchants = merchants
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLoyaltyRedemptionMerchantsQuery.GetRedeemOptions) {
        writer.name("merchants")
        // Through nullable(), a null list is written as JSON null.
        MerchantDataAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.getMerchants())
    }
}
