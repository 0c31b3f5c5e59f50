package og0.adapter

import java.io.IOException
import app.milestone.GetMilestoneGiftCardsQuery

/**
 * Holds a single "reward" key. It is null when absent, since nothing is checked after the loop.
 * Read and write share the same GiftCardListAdapter chain.
 */
object RewardDataAdapter: qx.a_2<GetMilestoneGiftCardsQuery.GetMilestoneGiftCards> {
  private val RESPONSE_NAMES: List<String> = listOf(
          "reward",
  )

  @Throws(IOException::class)
  override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): GetMilestoneGiftCardsQuery.GetMilestoneGiftCards {
    var reward: GetMilestoneGiftCardsQuery.Reward? = null
    while (true) {
      when (reader.o1(RESPONSE_NAMES)) {
        0 -> reward = qx.b_2.b(qx.b_2.d(GiftCardListAdapter)).a(reader, customScalarAdapters)
        else -> break
      }
    }

    return GetMilestoneGiftCardsQuery.GetMilestoneGiftCards(
            reward = reward
    )
  }

  @Throws(IOException::class)
  override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: GetMilestoneGiftCardsQuery.GetMilestoneGiftCards) {
    writer.A0("reward")
    qx.b_2.b(qx.b_2.d(GiftCardListAdapter)).b(writer, customScalarAdapters, value.reward)
  }
}
