/*
 * Converts ClaimableMilestone between JSON and Kotlin: milestoneId is required, while
 * milestoneName and expirationDate are optional strings. fromJson reads keys in any order and
 * fails only when milestoneId never appeared. toJson writes all three back, nulls included.
 */
package og0.adapter

import app.milestone.FetchMilestoneRewardsQuery.ClaimableMilestone
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

public object MilestoneSummaryAdapter : Adapter<ClaimableMilestone> {
  public override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters): ClaimableMilestone {
    var milestoneId: String? = null
    var milestoneName: String? = null
    var expirationDate: String? = null
    while (true) {
      // Indices 0 to 2 follow RESPONSE_NAMES; anything else ends the loop, and a repeated key
      // keeps its last value.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> milestoneId = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> milestoneName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> expirationDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // missingField throws, so this reports an absent id and also smart-casts milestoneId to String
    // for the constructor.
    if (milestoneId == null) {
      missingField(reader, "milestoneId")
    }
    return ClaimableMilestone(
      milestoneId = milestoneId,
      milestoneName = milestoneName,
      expirationDate = expirationDate
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ClaimableMilestone,
  ) {
    // Only the fields are written; the enclosing object must already be open on the writer.
    writer.name("milestoneId")
    StringAdapter.toJson(writer, customScalarAdapters, value.milestoneId)

    writer.name("milestoneName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.milestoneName)

    writer.name("expirationDate")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.expirationDate)

  }

  private val RESPONSE_NAMES: List<String> = listOf("milestoneId", "milestoneName",
      "expirationDate")
}
