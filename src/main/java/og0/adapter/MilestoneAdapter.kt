package og0.adapter

import java.io.IOException
import app.milestone.FetchMilestoneRewardsQuery

/**
 * Reads and writes one rewarded milestone. Positions in RESPONSE_NAMES match the branch numbers in
 * the read loop, so the two must be reordered together.
 */
object MilestoneAdapter: qx.a_2<FetchMilestoneRewardsQuery.RewardedMilestone> {
  private val RESPONSE_NAMES: List<String> = listOf(
          "milestoneId",
          "milestoneName",
          "expirationDate",
          "couponCode",
  )

  @Throws(IOException::class)
  override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): FetchMilestoneRewardsQuery.RewardedMilestone {
    var milestoneId: String? = null
    var milestoneName: String? = null
    var expirationDate: String? = null
    var couponCode: String? = null
    while (true) {
      when (reader.o1(RESPONSE_NAMES)) {
        0 -> milestoneId = qx.b_2.a.a(reader, customScalarAdapters)
        1 -> milestoneName = qx.b_2.i.a(reader, customScalarAdapters)
        2 -> expirationDate = qx.b_2.i.a(reader, customScalarAdapters)
        3 -> couponCode = qx.b_2.i.a(reader, customScalarAdapters)
        else -> break
      }
    }

    // milestoneId is the only field checked after the loop. milestoneName, expirationDate and
    // couponCode may be null.
    if (milestoneId == null) {
      qx.f_2.a(reader, "milestoneId")
    }
    return FetchMilestoneRewardsQuery.RewardedMilestone(
            milestoneId = milestoneId,
            milestoneName = milestoneName,
            expirationDate = expirationDate,
            couponCode = couponCode
    )
  }

  /**
   * Every key goes to A0 in list order whatever its value. Each value uses the same adapter as its
   * read branch.
   */
  @Throws(IOException::class)
  override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: FetchMilestoneRewardsQuery.RewardedMilestone) {
    writer.A0("milestoneId")
    qx.b_2.a.b(writer, customScalarAdapters, value.milestoneId)

    writer.A0("milestoneName")
    qx.b_2.i.b(writer, customScalarAdapters, value.milestoneName)

    writer.A0("expirationDate")
    qx.b_2.i.b(writer, customScalarAdapters, value.expirationDate)

    writer.A0("couponCode")
    qx.b_2.i.b(writer, customScalarAdapters, value.couponCode)
  }
}
