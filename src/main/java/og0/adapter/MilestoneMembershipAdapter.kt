/*
 * Converts the fetchMilestoneRewards object between JSON and FetchMilestoneRewards. It passes
 * summary to MilestoneProgressAdapter2 and each details entry to MilestoneStatusAdapter. Neither
 * field is required: a key absent from the JSON leaves its value null rather than failing.
 */
package og0.adapter

import app.milestone.FetchMilestoneRewardsQuery.Detail
import app.milestone.FetchMilestoneRewardsQuery.FetchMilestoneRewards
import app.milestone.FetchMilestoneRewardsQuery.Summary
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

public object MilestoneMembershipAdapter : Adapter<FetchMilestoneRewards> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FetchMilestoneRewards {
    var summary: Summary? = null
    var details: List<Detail>? = null
    while (true) {
      // The order of RESPONSE_NAMES fixes the branch numbers: index 0 is summary, 1 is details,
      // and any other result ends the loop. Reordering the list would swap the two fields.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> summary =
            MilestoneProgressAdapter2.obj().nullable().fromJson(reader,
              customScalarAdapters)
        // details is a nullable list of entries, each entry read by
        // MilestoneStatusAdapter.
        1 -> details =
            MilestoneStatusAdapter.obj().list().nullable()
            .fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return FetchMilestoneRewards(
      summary = summary,
      details = details
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FetchMilestoneRewards,
  ) {
    // Writes only the two fields; opening and closing the surrounding object is left to the
    // caller, such as obj() in MilestoneRewardsDataAdapter.
    writer.name("summary")
    MilestoneProgressAdapter2.obj().nullable().toJson(writer,
        customScalarAdapters, value.summary)

    writer.name("details")
    MilestoneStatusAdapter.obj().list().nullable()
        .toJson(writer, customScalarAdapters, value.details)
  }

  private val RESPONSE_NAMES: List<String> = listOf("summary", "details")
}
