package og0.adapter

import java.io.IOException
import app.milestone.GetMilestoneGiftCardsQuery

object MilestoneRewardInputAdapter {
  @Throws(IOException::class)
  fun writeInput(writer: ux.g_2, value: GetMilestoneGiftCardsQuery, customScalarAdapters: qx.k_2, withDefaultValues: Boolean) {
    writer.A0("milestoneId")
    qx.b_2.a.b(writer, customScalarAdapters, value.milestoneId)
    writer.A0("rewardId")
    qx.b_2.e.b(writer, customScalarAdapters, value.rewardId)
  }
}
