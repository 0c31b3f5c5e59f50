/*
 * Converts the redeemMilestoneReward object of RedeemMilestoneRewardMutation to
 * RedeemMilestoneRewardMutation.RedeemMilestoneReward and back, passing the reward key to
 * RewardAdapter2. RedeemMilestoneRewardMutationAdapter calls it for its single key. No field is
 * required, so both may be absent or null, and toJson writes both keys back with nulls included.
 */
package og0.adapter

import java.io.IOException
import app.milestone.RedeemMilestoneRewardMutation
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object RedeemMilestoneRewardDataAdapter: Adapter<RedeemMilestoneRewardMutation.RedeemMilestoneReward> {
  private val RESPONSE_NAMES: List<String> = listOf(
          "milestoneId",
          "reward",
  )

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RedeemMilestoneRewardMutation.RedeemMilestoneReward {
    var milestoneId: String? = null
    var reward: RedeemMilestoneRewardMutation.Reward? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Here milestoneId is read with NullableStringAdapter, unlike MilestoneAdapter where the
        // same key is required, so a response without it still produces a RedeemMilestoneReward.
        0 -> milestoneId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> reward = RewardAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return RedeemMilestoneRewardMutation.RedeemMilestoneReward(
            milestoneId = milestoneId,
            reward = reward
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RedeemMilestoneRewardMutation.RedeemMilestoneReward) {
    writer.name("milestoneId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.milestoneId)

    writer.name("reward")
    RewardAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.reward)
  }
}
