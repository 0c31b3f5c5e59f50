/*
 * Parses and writes one merchant of the merchants query: the __typename string plus a fragment
 * whose fields OfferAdapter handles. Reading makes two passes over the same JSON object, first for
 * __typename and then, after a rewind, for the fragment. The reader must therefore support
 * rewinding, which MerchantListAdapter provides by wrapping this adapter in a buffered obj(true).
 */
package app.rewards.adapter

import app.hotel.graphql.OfferAdapter
import app.loyalty.redemption.GetLoyaltyRedemptionMerchantsQuery
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

internal object MerchantDataAdapter : Adapter<GetLoyaltyRedemptionMerchantsQuery.Merchant> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLoyaltyRedemptionMerchantsQuery.Merchant {
        var typename: String? = null
        // Only __typename is listed, so this first pass collects just that field.
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Read the same object again for the fragment fields.
        reader.rewind()

        // Without the rewind above, this read would start from the end of the object that the
        // first pass already consumed.
        val loyaltyRedemptionMerchantFields = OfferAdapter.fromJson(reader, customScalarAdapters)

        // If "__typename" never appeared, the value comes from missingField with the field name.
        return GetLoyaltyRedemptionMerchantsQuery.Merchant(
            __typename = typename ?: missingField(reader, "__typename"),
            loyaltyRedemptionMerchantFields = loyaltyRedemptionMerchantFields
        )
    }

    /**
     * The fragment adapter is called directly, not through obj, so no new object is opened and its
     * fields follow __typename in the caller's object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLoyaltyRedemptionMerchantsQuery.Merchant) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.get__typename())
        OfferAdapter.toJson(writer, customScalarAdapters, value.getLoyaltyRedemptionMerchantFields())
    }
}
