package og0.adapter

import java.io.IOException
import app.milestone.GetMilestoneGiftCardsQuery

/**
 * The JSON key is "getMilestoneGiftCards" while the Data property is milestoneGiftCards. Renaming
 * one does not rename the other.
 */
object MilestoneGiftCardsQueryAdapter: qx.a_2<GetMilestoneGiftCardsQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf(
          "getMilestoneGiftCards",
  )

  @Throws(IOException::class)
  override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): GetMilestoneGiftCardsQuery.Data {
    var getMilestoneGiftCards: GetMilestoneGiftCardsQuery.GetMilestoneGiftCards? = null
    while (true) {
      when (reader.o1(RESPONSE_NAMES)) {
        0 -> getMilestoneGiftCards = qx.b_2.b(qx.b_2.d(RewardDataAdapter)).a(reader, customScalarAdapters)
        else -> break
      }
    }

    // Nothing is checked after the loop, so milestoneGiftCards is null when the key is absent.
    return GetMilestoneGiftCardsQuery.Data(
            milestoneGiftCards = getMilestoneGiftCards
    )
  }

  @Throws(IOException::class)
  override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: GetMilestoneGiftCardsQuery.Data) {
    writer.A0("getMilestoneGiftCards")
    qx.b_2.b(qx.b_2.d(RewardDataAdapter)).b(writer, customScalarAdapters, value.milestoneGiftCards)
  }
}
