package og0.adapter

import java.io.IOException
import app.milestone.FetchMilestoneRewardsQuery

/**
 * Reads and writes one reward object. Positions in RESPONSE_NAMES line up with the branch numbers
 * in the read loop: entry 0 is "type" and entry 7 is "expirationDate". Inserting or reordering a
 * key shifts every branch after it.
 */
object RewardAdapter: qx.a_2<FetchMilestoneRewardsQuery.Reward> {
  private val RESPONSE_NAMES: List<String> = listOf(
          "type",
          "status",
          "rewardId",
          "rewardCode",
          "rewardValue",
          "currencyCode",
          "couponCode",
          "expirationDate",
  )

  @Throws(IOException::class)
  override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): FetchMilestoneRewardsQuery.Reward {
    var type: String? = null
    var status: String? = null
    var rewardId: Long? = null
    var rewardCode: String? = null
    var rewardValue: Double? = null
    var currencyCode: String? = null
    var couponCode: String? = null
    var expirationDate: String? = null
    while (true) {
      // Any result other than 0 to 7 ends the loop. If a key's index comes back twice, the later
      // assignment wins.
      when (reader.o1(RESPONSE_NAMES)) {
        0 -> type = qx.b_2.a.a(reader, customScalarAdapters)
        1 -> status = qx.b_2.a.a(reader, customScalarAdapters)
        2 -> rewardId = qx.b_2.e.a(reader, customScalarAdapters)
        3 -> rewardCode = qx.b_2.a.a(reader, customScalarAdapters)
        4 -> rewardValue = qx.b_2.j.a(reader, customScalarAdapters)
        5 -> currencyCode = qx.b_2.i.a(reader, customScalarAdapters)
        6 -> couponCode = qx.b_2.i.a(reader, customScalarAdapters)
        7 -> expirationDate = qx.b_2.i.a(reader, customScalarAdapters)
        else -> break
      }
    }

    // Only type, status, rewardId and rewardCode are checked. rewardValue, currencyCode,
    // couponCode and expirationDate may still be null when the Reward is built.
    if (type == null) {
      qx.f_2.a(reader, "type")
    }

    if (status == null) {
      qx.f_2.a(reader, "status")
    }

    if (rewardId == null) {
      qx.f_2.a(reader, "rewardId")
    }

    if (rewardCode == null) {
      qx.f_2.a(reader, "rewardCode")
    }
    return FetchMilestoneRewardsQuery.Reward(
            type = type,
            status = status,
            rewardId = rewardId,
            rewardCode = rewardCode,
            rewardValue = rewardValue,
            currencyCode = currencyCode,
            couponCode = couponCode,
            expirationDate = expirationDate
    )
  }

  /**
   * All eight keys go to A0 in list order whatever their values, so the written key set never
   * varies. Each value uses the same adapter as its read branch.
   */
  @Throws(IOException::class)
  override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: FetchMilestoneRewardsQuery.Reward) {
    writer.A0("type")
    qx.b_2.a.b(writer, customScalarAdapters, value.type)

    writer.A0("status")
    qx.b_2.a.b(writer, customScalarAdapters, value.status)

    writer.A0("rewardId")
    qx.b_2.e.b(writer, customScalarAdapters, value.rewardId)

    writer.A0("rewardCode")
    qx.b_2.a.b(writer, customScalarAdapters, value.rewardCode)

    writer.A0("rewardValue")
    qx.b_2.j.b(writer, customScalarAdapters, value.rewardValue)

    writer.A0("currencyCode")
    qx.b_2.i.b(writer, customScalarAdapters, value.currencyCode)

    writer.A0("couponCode")
    qx.b_2.i.b(writer, customScalarAdapters, value.couponCode)

    writer.A0("expirationDate")
    qx.b_2.i.b(writer, customScalarAdapters, value.expirationDate)
  }
}
