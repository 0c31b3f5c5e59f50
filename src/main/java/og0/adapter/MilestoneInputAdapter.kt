package og0.adapter

import app.milestone.RedeemMilestoneRewardMutation
import qx.a0_2
import qx.b_2
import qx.k_2
import ux.g_2

object MilestoneInputAdapter {
    fun writeMilestoneInput(writer: g_2, value: RedeemMilestoneRewardMutation, customScalarAdapters: k_2, withDefaultValues: Boolean) {
        // milestoneId and rewardId are written on every call; giftCardCode is the only field that
        // depends on the check below.
        writer.A0("milestoneId")
        b_2.a.b(writer, customScalarAdapters, value.milestoneId)
        writer.A0("rewardId")
        b_2.e.b(writer, customScalarAdapters, value.rewardId)

        // The gift card code is only written when it is present
        if (value.giftCardCode is a0_2.c_2) {
            writer.A0("giftCardCode")
            b_2.e(b_2.i).b(writer, customScalarAdapters, value.giftCardCode as a0_2.c_2)
        }
    }
}
