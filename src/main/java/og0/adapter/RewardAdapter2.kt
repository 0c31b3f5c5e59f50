package og0.adapter

import decimal.Decimal
import app.milestone.RedeemMilestoneRewardMutation
import qx.a_2
import qx.b_2
import qx.k_2
import booking.request.DecimalTypes
import ux.f_2
import ux.g_2

object RewardAdapter2 : a_2<RedeemMilestoneRewardMutation.Reward> {
    /**
     * The numbers in the when below follow this list's order (0 is rewardId, 6 is couponCode), so
     * the two must be reordered together.
     */
    private val RESPONSE_NAMES = listOf("rewardId", "rewardCode", "rewardValue", "currencyCode", "expirationDate", "status", "couponCode")

    override fun a(reader: f_2, customScalarAdapters: k_2): RedeemMilestoneRewardMutation.Reward {
        // Each field starts null and stays null if its branch is never reached.
        var rewardId: Long? = null
        var rewardCode: String? = null
        var rewardValue: Decimal? = null
        var currencyCode: String? = null
        var expirationDate: String? = null
        var status: String? = null
        var couponCode: String? = null

        // The loop ends only through the else branch, on any result outside 0 to 6; a repeated
        // index overwrites the earlier value.
        while (true) {
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> rewardId = b_2.b(b_2.e).a(reader, customScalarAdapters)
                1 -> rewardCode = b_2.i.a(reader, customScalarAdapters)
                // rewardValue is the only field read through customScalarAdapters, keyed by
                // DecimalTypes.decimalType.
                2 -> rewardValue = b_2.b(customScalarAdapters.h<Decimal>(DecimalTypes.decimalType)).a(reader, customScalarAdapters)
                3 -> currencyCode = b_2.i.a(reader, customScalarAdapters)
                4 -> expirationDate = b_2.i.a(reader, customScalarAdapters)
                5 -> status = b_2.i.a(reader, customScalarAdapters)
                6 -> couponCode = b_2.i.a(reader, customScalarAdapters)
                else -> break
            }
        }

        return RedeemMilestoneRewardMutation.Reward(
            rewardId, rewardCode, rewardValue, currencyCode, expirationDate, status, couponCode
        )
    }

    /**
     * Writes all seven names on every call, in the same order as RESPONSE_NAMES.
     */
    override fun b(writer: g_2, customScalarAdapters: k_2, value: RedeemMilestoneRewardMutation.Reward) {
        writer.A0("rewardId")
        b_2.b(b_2.e).b(writer, customScalarAdapters, value.rewardId)
        writer.A0("rewardCode")
        b_2.i.b(writer, customScalarAdapters, value.rewardCode)
        writer.A0("rewardValue")
        b_2.b(customScalarAdapters.h<Decimal>(DecimalTypes.decimalType)).b(writer, customScalarAdapters, value.rewardValue)
        writer.A0("currencyCode")
        b_2.i.b(writer, customScalarAdapters, value.currencyCode)
        writer.A0("expirationDate")
        b_2.i.b(writer, customScalarAdapters, value.expirationDate)
        writer.A0("status")
        b_2.i.b(writer, customScalarAdapters, value.status)
        writer.A0("couponCode")
        b_2.i.b(writer, customScalarAdapters, value.couponCode)
    }
}
