package app.rewards.adapter

import app.loyalty.redemption.RedeemGiftCardMutation
import booking.request.DecimalTypeHolder
import decimal.Decimal
import qx.a_2
import qx.b_2
import qx.k_2
import ux.f_2
import ux.g_2

internal object RedemptionDataAdapter : a_2<RedeemGiftCardMutation.Redemption> {
    /**
     * The position of each name fixes its branch index: transactionId is 0 and awardCategoryType
     * is 4. Inserting a name shifts every later branch.
     */
    private val RESPONSE_NAMES = listOf("transactionId", "redemptionId", "totalRedeemAmount", "awardCode", "awardCategoryType")

    override fun a(reader: f_2, customScalarAdapters: k_2): RedeemGiftCardMutation.Redemption {
        // All five start null, and any field missing from the response is passed on as null.
        var transactionId: String? = null
        var redemptionId: String? = null
        var totalRedeemAmount: Decimal? = null
        var awardCode: String? = null
        var awardCategoryType: String? = null
        while(true) {
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> transactionId = b_2.i.a(reader, customScalarAdapters)
                1 -> redemptionId = b_2.i.a(reader, customScalarAdapters)
                // The Decimal adapter is looked up from customScalarAdapters by
                // DecimalTypeHolder.decimalType; the write uses the same lookup.
                2 -> totalRedeemAmount = b_2.b(
                        customScalarAdapters.h<Decimal>(DecimalTypeHolder.decimalType)
                    ).a(reader, customScalarAdapters)
                3 -> awardCode = b_2.i.a(reader, customScalarAdapters)
                4 -> awardCategoryType = b_2.i.a(reader, customScalarAdapters)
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
     * Fields are written in RESPONSE_NAMES order, each key before its value.
     */
    override fun b(writer: g_2, customScalarAdapters: k_2, value: RedeemGiftCardMutation.Redemption) {
        writer.A0("transactionId")
        b_2.i.b(writer, customScalarAdapters, value.transactionId)
        writer.A0("redemptionId")
        b_2.i.b(writer, customScalarAdapters, value.redemptionId)
        writer.A0("totalRedeemAmount")
        b_2.b(
            customScalarAdapters.h<Decimal>(DecimalTypeHolder.decimalType)
        ).b(writer, customScalarAdapters, value.totalRedeemAmount)
        writer.A0("awardCode")
        b_2.i.b(writer, customScalarAdapters, value.awardCode)
        writer.A0("awardCategoryType")
        b_2.i.b(writer, customScalarAdapters, value.awardCategoryType)
    }
}
