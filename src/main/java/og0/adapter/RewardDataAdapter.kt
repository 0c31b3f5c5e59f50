/*
 * Maps the getMilestoneGiftCards object to GetMilestoneGiftCardsQuery.GetMilestoneGiftCards,
 * sending its one key, reward, to GiftCardListAdapter. It sits between
 * MilestoneGiftCardsQueryAdapter and GiftCardListAdapter in the chain that ends at GiftCardAdapter
 * and GiftCardImageAdapter.
 */
package og0.adapter

import java.io.IOException
import app.milestone.GetMilestoneGiftCardsQuery
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object RewardDataAdapter: Adapter<GetMilestoneGiftCardsQuery.GetMilestoneGiftCards> {
  private val RESPONSE_NAMES: List<String> = listOf(
          "reward",
  )

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMilestoneGiftCardsQuery.GetMilestoneGiftCards {
    var reward: GetMilestoneGiftCardsQuery.Reward? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // reward may be absent or JSON null, and both give a null reward; obj() handles the braces
        // when the object is present.
        0 -> reward = GiftCardListAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return GetMilestoneGiftCardsQuery.GetMilestoneGiftCards(
            reward = reward
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMilestoneGiftCardsQuery.GetMilestoneGiftCards) {
    writer.name("reward")
    GiftCardListAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.reward)
  }
}
