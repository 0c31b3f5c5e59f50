/*
 * Maps the top-level data object of RedeemMilestoneRewardMutation, whose only key is
 * redeemMilestoneReward, to RedeemMilestoneRewardMutation.Data. The value goes to
 * RedeemMilestoneRewardDataAdapter, wrapped by obj() for the object's braces and by nullable() so
 * that a JSON null gives a Data with a null field. toJson writes that one key back the same way.
 */
package og0.adapter

import java.io.IOException
import app.milestone.RedeemMilestoneRewardMutation
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

/**
 * --------------------------------------------------------------
 * Mutation adapters
 * --------------------------------------------------------------
 */
object RedeemMilestoneRewardMutationAdapter: Adapter<RedeemMilestoneRewardMutation.Data> {
  /**
   * The single entry is index 0 in fromJson's when, and any other result ends the loop, so an
   * absent redeemMilestoneReward leaves the field null.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
          "redeemMilestoneReward",
  )

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RedeemMilestoneRewardMutation.Data {
    var redeemMilestoneReward: RedeemMilestoneRewardMutation.RedeemMilestoneReward? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> redeemMilestoneReward = RedeemMilestoneRewardDataAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return RedeemMilestoneRewardMutation.Data(
            redeemMilestoneReward = redeemMilestoneReward
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RedeemMilestoneRewardMutation.Data) {
    writer.name("redeemMilestoneReward")
    RedeemMilestoneRewardDataAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.redeemMilestoneReward)
  }
}
