/*
 * Converts NextMilestoneInfo between JSON and Kotlin: an id, an optional name, four required
 * integer counts and a required Double percentage. fromJson gathers the fields as their keys
 * appear, then demands every field except milestoneName before building the object. toJson writes
 * all seven in RESPONSE_NAMES order. Like the other adapters here, neither method opens or closes
 * the JSON object itself.
 */
package og0.adapter

import app.milestone.FetchMilestoneRewardsQuery.NextMilestoneInfo
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

public object MilestoneProgressAdapter : Adapter<NextMilestoneInfo> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      NextMilestoneInfo {
    var milestoneId: String? = null
    var milestoneName: String? = null
    var requiredNights: Int? = null
    var requiredPoints: Int? = null
    var nightsRemaining: Int? = null
    var pointsRemaining: Int? = null
    var progressPercentage: Double? = null
    while (true) {
      // Branch numbers are positions in RESPONSE_NAMES, so adding a field means appending a name
      // and a branch with the matching index. A result outside 0 to 6 ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        // milestoneId goes through StringAdapter and is checked below; milestoneName may be null
        // or absent and then stays null.
        0 -> milestoneId = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> milestoneName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> requiredNights = IntAdapter.fromJson(reader, customScalarAdapters)
        3 -> requiredPoints = IntAdapter.fromJson(reader, customScalarAdapters)
        4 -> nightsRemaining = IntAdapter.fromJson(reader, customScalarAdapters)
        5 -> pointsRemaining = IntAdapter.fromJson(reader, customScalarAdapters)
        // progressPercentage is read as a Double with no range check, so whatever number the JSON
        // holds is kept.
        6 -> progressPercentage = DoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Each missingField call throws, so the first absent required key stops parsing, and the
    // variables are smart-cast to non-null for the constructor. These checks run only after the
    // whole object has been read.
    if (milestoneId == null) {
      missingField(reader, "milestoneId")
    }
    if (requiredNights == null) {
      missingField(reader, "requiredNights")
    }
    if (requiredPoints == null) {
      missingField(reader, "requiredPoints")
    }
    if (nightsRemaining == null) {
      missingField(reader, "nightsRemaining")
    }
    if (pointsRemaining == null) {
      missingField(reader, "pointsRemaining")
    }
    if (progressPercentage == null) {
      missingField(reader, "progressPercentage")
    }
    return NextMilestoneInfo(
      milestoneId = milestoneId,
      milestoneName = milestoneName,
      requiredNights = requiredNights,
      requiredPoints = requiredPoints,
      nightsRemaining = nightsRemaining,
      pointsRemaining = pointsRemaining,
      progressPercentage = progressPercentage
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: NextMilestoneInfo,
  ) {
    writer.name("milestoneId")
    StringAdapter.toJson(writer, customScalarAdapters, value.milestoneId)

    writer.name("milestoneName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.milestoneName)

    writer.name("requiredNights")
    IntAdapter.toJson(writer, customScalarAdapters, value.requiredNights)

    writer.name("requiredPoints")
    IntAdapter.toJson(writer, customScalarAdapters, value.requiredPoints)

    writer.name("nightsRemaining")
    IntAdapter.toJson(writer, customScalarAdapters, value.nightsRemaining)

    writer.name("pointsRemaining")
    IntAdapter.toJson(writer, customScalarAdapters, value.pointsRemaining)

    writer.name("progressPercentage")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.progressPercentage)

  }

  private val RESPONSE_NAMES: List<String> = listOf("milestoneId", "milestoneName",
      "requiredNights", "requiredPoints", "nightsRemaining", "pointsRemaining",
      "progressPercentage")
}
