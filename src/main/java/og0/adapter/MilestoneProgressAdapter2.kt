package og0.adapter

import java.io.IOException
import app.milestone.FetchMilestoneRewardsQuery

/**
 * Reads and writes the summary. No field is checked after the loop, so any of the four may be
 * null, including when its key never appears.
 */
object MilestoneProgressAdapter2: qx.a_2<FetchMilestoneRewardsQuery.Summary> {
  private val RESPONSE_NAMES: List<String> = listOf(
          "claimableMilestones",
          "rewardedMilestones",
          "currentMilestoneInfo",
          "nextMilestoneInfo",
  )

  @Throws(IOException::class)
  override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): FetchMilestoneRewardsQuery.Summary {
    var claimableMilestones: List<FetchMilestoneRewardsQuery.ClaimableMilestone?>? = null
    var rewardedMilestones: List<FetchMilestoneRewardsQuery.RewardedMilestone?>? = null
    var currentMilestoneInfo: FetchMilestoneRewardsQuery.CurrentMilestoneInfo? = null
    var nextMilestoneInfo: FetchMilestoneRewardsQuery.NextMilestoneInfo? = null
    while (true) {
      when (reader.o1(RESPONSE_NAMES)) {
        // Both list fields wrap the element adapter in the same chain. The write method repeats
        // each chain exactly, so change both sides together or a written value will not read back
        // the same way.
        0 -> claimableMilestones = qx.b_2.b(qx.b_2.a(qx.b_2.b(qx.b_2.d(MilestoneSummaryAdapter)))).a(reader, customScalarAdapters)
        1 -> rewardedMilestones = qx.b_2.b(qx.b_2.a(qx.b_2.b(qx.b_2.d(MilestoneAdapter)))).a(reader, customScalarAdapters)
        // The two info objects use a shorter chain than the lists; keep it matched with the write
        // side.
        2 -> currentMilestoneInfo = qx.b_2.b(qx.b_2.d(MilestonePointsAdapter)).a(reader, customScalarAdapters)
        3 -> nextMilestoneInfo = qx.b_2.b(qx.b_2.d(MilestoneProgressAdapter)).a(reader, customScalarAdapters)
        else -> break
      }
    }

    return FetchMilestoneRewardsQuery.Summary(
            claimableMilestones = claimableMilestones,
            rewardedMilestones = rewardedMilestones,
            currentMilestoneInfo = currentMilestoneInfo,
            nextMilestoneInfo = nextMilestoneInfo
    )
  }

  /**
   * Keys are written in list order, each with the same adapter chain used when reading.
   */
  @Throws(IOException::class)
  override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: FetchMilestoneRewardsQuery.Summary) {
    writer.A0("claimableMilestones")
    qx.b_2.b(qx.b_2.a(qx.b_2.b(qx.b_2.d(MilestoneSummaryAdapter)))).b(writer, customScalarAdapters, value.claimableMilestones)

    writer.A0("rewardedMilestones")
    qx.b_2.b(qx.b_2.a(qx.b_2.b(qx.b_2.d(MilestoneAdapter)))).b(writer, customScalarAdapters, value.rewardedMilestones)

    writer.A0("currentMilestoneInfo")
    qx.b_2.b(qx.b_2.d(MilestonePointsAdapter)).b(writer, customScalarAdapters, value.currentMilestoneInfo)

    writer.A0("nextMilestoneInfo")
    qx.b_2.b(qx.b_2.d(MilestoneProgressAdapter)).b(writer, customScalarAdapters, value.nextMilestoneInfo)
  }
}
