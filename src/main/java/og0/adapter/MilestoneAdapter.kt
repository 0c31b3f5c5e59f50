/*
 * Converts one rewarded milestone between JSON and FetchMilestoneRewardsQuery.RewardedMilestone;
 * MilestoneProgressAdapter2 uses it for each element of rewardedMilestones. fromJson gathers the
 * four keys, insists on milestoneId, and leaves the other three null when they are absent or null.
 * toJson writes all four keys in the order of RESPONSE_NAMES, nulls included.
 */
package og0.adapter

import java.io.IOException
import app.milestone.FetchMilestoneRewardsQuery
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object MilestoneAdapter: Adapter<FetchMilestoneRewardsQuery.RewardedMilestone> {
  /**
   * The when in fromJson matches these by position, so 0 is milestoneId and 3 is couponCode; the
   * list and the branches change together.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
          "milestoneId",
          "milestoneName",
          "expirationDate",
          "couponCode",
  )

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchMilestoneRewardsQuery.RewardedMilestone {
    var milestoneId: String? = null
    var milestoneName: String? = null
    var expirationDate: String? = null
    var couponCode: String? = null
    while (true) {
      // Keys may come in any order; any result from selectName other than an index ends the loop,
      // and a repeated key keeps its last value.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> milestoneId = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> milestoneName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> expirationDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> couponCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Only milestoneId is required; without it missingField is reached and no RewardedMilestone is
    // built. expirationDate stays the raw string, with no date parsing.
    if (milestoneId == null) {
      missingField(reader, "milestoneId")
    }
    return FetchMilestoneRewardsQuery.RewardedMilestone(
            milestoneId = milestoneId,
            milestoneName = milestoneName,
            expirationDate = expirationDate,
            couponCode = couponCode
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchMilestoneRewardsQuery.RewardedMilestone) {
    writer.name("milestoneId")
    StringAdapter.toJson(writer, customScalarAdapters, value.milestoneId)

    writer.name("milestoneName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.milestoneName)

    writer.name("expirationDate")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.expirationDate)

    writer.name("couponCode")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.couponCode)
  }
}
