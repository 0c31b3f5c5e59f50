/*
 * Reads and writes one redemption record of the gift-card mutation: four nullable strings and a
 * Decimal amount, totalRedeemAmount, whose adapter comes from the custom scalar registry. Every
 * field is optional, and a field absent from the JSON stays null. The index that selectName
 * returns picks which variable is set, following the order of RESPONSE_NAMES.
 */
package app.rewards.adapter

import app.loyalty.redemption.RedeemGiftCardMutation
import booking.request.DecimalTypeHolder
import decimal.Decimal
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

internal object RedemptionDataAdapter : Adapter<RedeemGiftCardMutation.Redemption> {
    /**
     * Each name's position is the index matched in the when branches below, so reordering this
     * list means renumbering those branches. For example, awardCode is at index 3 and is set by
     * branch 3.
     */
    private val RESPONSE_NAMES = listOf("transactionId", "redemptionId", "totalRedeemAmount", "awardCode", "awardCategoryType")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RedeemGiftCardMutation.Redemption {
        var transactionId: String? = null
        var redemptionId: String? = null
        var totalRedeemAmount: Decimal? = null
        var awardCode: String? = null
        var awardCategoryType: String? = null
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> transactionId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> redemptionId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // The Decimal adapter is looked up in customScalarAdapters by the decimalType
                // custom scalar, so it has to be registered there. nullable() lets a JSON null
                // come through as null.
                2 -> totalRedeemAmount = customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypeHolder.decimalType).nullable().fromJson(reader, customScalarAdapters)
                3 -> awardCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> awardCategoryType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return RedeemGiftCardMutation.Redemption(
            transactionId = transactionId,
            redemptionId = redemptionId,
            totalRedeemAmount = totalRedeemAmount,
            awardCode = awardCode,
            awardCategoryType = awardCategoryType
        )
    }

    /**
     * Writes all five fields in list order, nulls included. nullable() and NullableStringAdapter
     * output JSON null for a missing value rather than skipping the key.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RedeemGiftCardMutation.Redemption) {
        writer.name("transactionId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.getTransactionId())
        writer.name("redemptionId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.getRedemptionId())
        writer.name("totalRedeemAmount")
        // The same registered Decimal adapter is looked up again for writing, so reading and
        // writing use one mapping.
        customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypeHolder.decimalType).nullable().toJson(writer, customScalarAdapters, value.getTotalRedeemAmount())
        writer.name("awardCode")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.getAwardCode())
        writer.name("awardCategoryType")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.getAwardCategoryType())
    }
}
