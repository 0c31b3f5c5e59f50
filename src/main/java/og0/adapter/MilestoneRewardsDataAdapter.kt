/*
 * Top-level adapter for the query's Data. It reads the single fetchMilestoneRewards field and
 * hands that object to MilestoneMembershipAdapter, which in turn reads summary and details. A
 * missing or JSON-null field yields Data with a null fetchMilestoneRewards.
 */
package og0.adapter

import app.milestone.FetchMilestoneRewardsQuery.Data
import app.milestone.FetchMilestoneRewardsQuery.FetchMilestoneRewards
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

public object MilestoneRewardsDataAdapter : Adapter<Data> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      Data {
    var fetchMilestoneRewards: FetchMilestoneRewards? = null
    while (true) {
      // Index 0 is the only match; other keys are never assigned, and any other result ends the
      // loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> fetchMilestoneRewards =
            MilestoneMembershipAdapter.obj().nullable().fromJson(reader,
              customScalarAdapters)
        else -> break
      }
    }
    return Data(
      fetchMilestoneRewards = fetchMilestoneRewards
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Data,
  ) {
    // obj() wraps the nested adapter so that the inner object's braces are written here.
    writer.name("fetchMilestoneRewards")
    MilestoneMembershipAdapter.obj().nullable().toJson(writer,
        customScalarAdapters, value.fetchMilestoneRewards)

  }

  private val RESPONSE_NAMES: List<String> = listOf("fetchMilestoneRewards")
}
