/*
 * Reads and writes CurrentMilestoneInfo, a flat object with two optional strings (milestoneId,
 * milestoneName) and two required integers (nights, points). fromJson collects the fields in any
 * key order, then rejects the object if a required one was never seen. toJson writes all four in a
 * fixed order.
 */
package og0.adapter

import app.milestone.FetchMilestoneRewardsQuery.CurrentMilestoneInfo
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

public object MilestonePointsAdapter : Adapter<CurrentMilestoneInfo> {
  public override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters): CurrentMilestoneInfo {
    var milestoneId: String? = null
    var milestoneName: String? = null
    var nights: Int? = null
    var points: Int? = null
    while (true) {
      // Indices follow RESPONSE_NAMES. A repeated key overwrites the earlier value, and a result
      // outside 0 to 3 ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> milestoneId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> milestoneName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> nights = IntAdapter.fromJson(reader, customScalarAdapters)
        3 -> points = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // missingField returns Nothing, so these checks fail fast on an absent key. They also
    // smart-cast nights and points to Int for the constructor below.
    if (nights == null) {
      missingField(reader, "nights")
    }
    if (points == null) {
      missingField(reader, "points")
    }
    return CurrentMilestoneInfo(
      milestoneId = milestoneId,
      milestoneName = milestoneName,
      nights = nights,
      points = points
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CurrentMilestoneInfo,
  ) {
    // There is no beginObject or endObject here, so the surrounding object must already be open on
    // the writer.
    writer.name("milestoneId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.milestoneId)

    writer.name("milestoneName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.milestoneName)

    writer.name("nights")
    IntAdapter.toJson(writer, customScalarAdapters, value.nights)

    writer.name("points")
    IntAdapter.toJson(writer, customScalarAdapters, value.points)

  }

  private val RESPONSE_NAMES: List<String> = listOf("milestoneId", "milestoneName", "nights",
      "points")
}
