package og0.adapter

import java.io.IOException
import app.milestone.RedeemMilestoneRewardMutation

/**
 * --------------------------------------------------------------
 * Mutation adapters
 * --------------------------------------------------------------
 */
object RedeemMilestoneRewardMutationAdapter: qx.a_2<RedeemMilestoneRewardMutation.Data> {
  /**
   * Single key; its position 0 matches the only read branch.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
          "redeemMilestoneReward",
  )

  @Throws(IOException::class)
  override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): RedeemMilestoneRewardMutation.Data {
    var redeemMilestoneReward: RedeemMilestoneRewardMutation.RedeemMilestoneReward? = null
    while (true) {
      when (reader.o1(RESPONSE_NAMES)) {
        0 -> redeemMilestoneReward = qx.b_2.b(qx.b_2.d(RedeemMilestoneRewardDataAdapter)).a(reader, customScalarAdapters)
        else -> break
      }
    }

    // Built without any check, so redeemMilestoneReward is null when its key is missing.
    return RedeemMilestoneRewardMutation.Data(
            redeemMilestoneReward = redeemMilestoneReward
    )
  }

  /**
   * Uses the same RedeemMilestoneRewardDataAdapter chain as reading.
   */
  @Throws(IOException::class)
  override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: RedeemMilestoneRewardMutation.Data) {
    writer.A0("redeemMilestoneReward")
    qx.b_2.b(qx.b_2.d(RedeemMilestoneRewardDataAdapter)).b(writer, customScalarAdapters, value.redeemMilestoneReward)
  }
}
