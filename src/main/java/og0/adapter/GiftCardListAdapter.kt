/*
 * Maps the reward object of the gift-cards query, which holds only the giftCards array, to
 * GetMilestoneGiftCardsQuery.Reward. RewardDataAdapter calls it for its reward key, and it passes
 * each array element to GiftCardAdapter.
 */
package og0.adapter

import java.io.IOException
import app.milestone.GetMilestoneGiftCardsQuery
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

/**
 * Wraps the giftCards list. The list and each element are declared nullable; null elements are
 * dropped after reading.
 */
object GiftCardListAdapter: Adapter<GetMilestoneGiftCardsQuery.Reward> {
  private val RESPONSE_NAMES: List<String> = listOf(
          "giftCards",
  )

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMilestoneGiftCardsQuery.Reward {
    var giftCards: List<GetMilestoneGiftCardsQuery.GiftCard>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The wrappers apply from the inside out: each element is an object that may be null, and
        // the array itself may be null. For [card, null, card] the result holds two cards, while a
        // JSON null array stays null because ?. skips filterNotNull.
        0 -> giftCards = GiftCardAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)?.filterNotNull()
        else -> break
      }
    }

    return GetMilestoneGiftCardsQuery.Reward(
            giftCards = giftCards
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMilestoneGiftCardsQuery.Reward) {
    writer.name("giftCards")
    GiftCardAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.giftCards)
  }
}
