/*
 * Reads and writes the summary object of the milestone rewards query,
 * FetchMilestoneRewardsQuery.Summary, by passing each key to another adapter: the two arrays to
 * MilestoneSummaryAdapter and MilestoneAdapter, and the two nested objects to
 * MilestonePointsAdapter and MilestoneProgressAdapter. No field is required, so {} gives a Summary
 * holding four nulls. toJson writes the four keys back in the same order through the same
 * adapters.
 */
package og0.adapter

import java.io.IOException
import app.milestone.FetchMilestoneRewardsQuery
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object MilestoneProgressAdapter2: Adapter<FetchMilestoneRewardsQuery.Summary> {
  /**
   * Each key's position is the number it is matched on in fromJson, so this list and the when must
   * change together.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
          "claimableMilestones",
          "rewardedMilestones",
          "currentMilestoneInfo",
          "nextMilestoneInfo",
  )

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchMilestoneRewardsQuery.Summary {
    var claimableMilestones: List<FetchMilestoneRewardsQuery.ClaimableMilestone>? = null
    var rewardedMilestones: List<FetchMilestoneRewardsQuery.RewardedMilestone>? = null
    var currentMilestoneInfo: FetchMilestoneRewardsQuery.CurrentMilestoneInfo? = null
    var nextMilestoneInfo: FetchMilestoneRewardsQuery.NextMilestoneInfo? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Unlike GiftCardListAdapter, the element adapter here has no nullable(), so the array may
        // be null but its elements may not, and nothing is filtered out.
        0 -> claimableMilestones = MilestoneSummaryAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
        1 -> rewardedMilestones = MilestoneAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
        // Both info objects may be absent or JSON null, and either way the field stays null.
        2 -> currentMilestoneInfo = MilestonePointsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        3 -> nextMilestoneInfo = MilestoneProgressAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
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

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchMilestoneRewardsQuery.Summary) {
    writer.name("claimableMilestones")
    MilestoneSummaryAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.claimableMilestones)

    writer.name("rewardedMilestones")
    MilestoneAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.rewardedMilestones)

    writer.name("currentMilestoneInfo")
    MilestonePointsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.currentMilestoneInfo)

    writer.name("nextMilestoneInfo")
    MilestoneProgressAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.nextMilestoneInfo)
  }
}
