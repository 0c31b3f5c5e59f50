package og0.adapter

import java.io.IOException
import app.milestone.RedeemMilestoneRewardMutation

/**
 * milestoneId is read with the adapter MilestoneAdapter uses for its optional fields and is never
 * checked. In MilestoneAdapter, by contrast, it is required.
 */
object RedeemMilestoneRewardDataAdapter: qx.a_2<RedeemMilestoneRewardMutation.RedeemMilestoneReward> {
  private val RESPONSE_NAMES: List<String> = listOf(
          "milestoneId",
          "reward",
  )

  @Throws(IOException::class)
  override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): RedeemMilestoneRewardMutation.RedeemMilestoneReward {
    var milestoneId: String? = null
    var reward: RedeemMilestoneRewardMutation.Reward? = null
    while (true) {
      when (reader.o1(RESPONSE_NAMES)) {
        0 -> milestoneId = qx.b_2.i.a(reader, customScalarAdapters)
        1 -> reward = qx.b_2.b(qx.b_2.d(RewardAdapter2)).a(reader, customScalarAdapters)
        else -> break
      }
    }

    // Neither field is checked, so both may be null. reward passes through RewardAdapter2 with the
    // same chain in both directions.
    return RedeemMilestoneRewardMutation.RedeemMilestoneReward(
            milestoneId = milestoneId,
            reward = reward
    )
  }

  @Throws(IOException::class)
  override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: RedeemMilestoneRewardMutation.RedeemMilestoneReward) {
    writer.A0("milestoneId")
    qx.b_2.i.b(writer, customScalarAdapters, value.milestoneId)

    writer.A0("reward")
    qx.b_2.b(qx.b_2.d(RewardAdapter2)).b(writer, customScalarAdapters, value.reward)
  }
}
