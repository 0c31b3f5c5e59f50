package og0.adapter

import java.io.IOException
import app.milestone.GetMilestoneGiftCardsQuery

/**
 * Wraps the giftCards list. The list and each element are declared nullable, and nothing is
 * checked after reading.
 */
object GiftCardListAdapter: qx.a_2<GetMilestoneGiftCardsQuery.Reward> {
  private val RESPONSE_NAMES: List<String> = listOf(
          "giftCards",
  )

  @Throws(IOException::class)
  override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): GetMilestoneGiftCardsQuery.Reward {
    var giftCards: List<GetMilestoneGiftCardsQuery.GiftCard?>? = null
    while (true) {
      when (reader.o1(RESPONSE_NAMES)) {
        0 -> giftCards = qx.b_2.b(qx.b_2.a(qx.b_2.b(qx.b_2.d(GiftCardAdapter)))).a(reader, customScalarAdapters)
        else -> break
      }
    }

    return GetMilestoneGiftCardsQuery.Reward(
            giftCards = giftCards
    )
  }

  @Throws(IOException::class)
  override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: GetMilestoneGiftCardsQuery.Reward) {
    writer.A0("giftCards")
    // Same chain as the read branch; change both together.
    qx.b_2.b(qx.b_2.a(qx.b_2.b(qx.b_2.d(GiftCardAdapter)))).b(writer, customScalarAdapters, value.giftCards)
  }
}
