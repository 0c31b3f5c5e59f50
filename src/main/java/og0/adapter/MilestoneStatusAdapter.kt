/*
 * Converts one details entry (Detail) between JSON and Kotlin. It covers milestone identity,
 * status, an optional expiration string, qualifying counts and a nested rewards list read through
 * RewardAdapter. fromJson fills locals as keys arrive, then requires milestoneId, status,
 * qualifyingNights and qualifyingPoints. milestoneName, expirationDate and rewards may be absent
 * or null. toJson writes all seven fields back in RESPONSE_NAMES order.
 */
package og0.adapter

import app.milestone.FetchMilestoneRewardsQuery.Detail
import app.milestone.FetchMilestoneRewardsQuery.Reward
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

public object MilestoneStatusAdapter : Adapter<Detail> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      Detail {
    var milestoneId: String? = null
    var milestoneName: String? = null
    var status: String? = null
    var expirationDate: String? = null
    var qualifyingNights: Int? = null
    var qualifyingPoints: Int? = null
    var rewards: List<Reward>? = null
    while (true) {
      // Branch indices mirror RESPONSE_NAMES, so the key "status" selects index 2. Duplicate keys
      // overwrite earlier values, and a result outside 0 to 6 leaves the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> milestoneId = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> milestoneName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> status = StringAdapter.fromJson(reader, customScalarAdapters)
        // expirationDate is kept as a raw string; no date parsing happens here.
        3 -> expirationDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> qualifyingNights = IntAdapter.fromJson(reader, customScalarAdapters)
        5 -> qualifyingPoints = IntAdapter.fromJson(reader, customScalarAdapters)
        // The list itself may be null; its entries may not.
        6 -> rewards =
            RewardAdapter.obj().list().nullable()
            .fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // These checks run after the loop, so a required key may appear anywhere in the object.
    // missingField throws on the first gap and smart-casts the four values for the constructor.
    if (milestoneId == null) {
      missingField(reader, "milestoneId")
    }
    if (status == null) {
      missingField(reader, "status")
    }
    if (qualifyingNights == null) {
      missingField(reader, "qualifyingNights")
    }
    if (qualifyingPoints == null) {
      missingField(reader, "qualifyingPoints")
    }
    // rewards passes through unchanged, so an absent list and an explicit JSON null both give
    // null.
    return Detail(
      milestoneId = milestoneId,
      milestoneName = milestoneName,
      status = status,
      expirationDate = expirationDate,
      qualifyingNights = qualifyingNights,
      qualifyingPoints = qualifyingPoints,
      rewards = rewards
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Detail,
  ) {
    // Writes every field, null ones included, so a key absent from the input comes back as an
    // explicit JSON null.
    writer.name("milestoneId")
    StringAdapter.toJson(writer, customScalarAdapters, value.milestoneId)

    writer.name("milestoneName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.milestoneName)

    writer.name("status")
    StringAdapter.toJson(writer, customScalarAdapters, value.status)

    writer.name("expirationDate")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.expirationDate)

    writer.name("qualifyingNights")
    IntAdapter.toJson(writer, customScalarAdapters, value.qualifyingNights)

    writer.name("qualifyingPoints")
    IntAdapter.toJson(writer, customScalarAdapters, value.qualifyingPoints)

    // Uses the same adapter chain as fromJson, so a null list is written as JSON null.
    writer.name("rewards")
    RewardAdapter.obj().list().nullable()
        .toJson(writer, customScalarAdapters, value.rewards)
  }

  private val RESPONSE_NAMES: List<String> = listOf("milestoneId", "milestoneName", "status",
      "expirationDate", "qualifyingNights", "qualifyingPoints", "rewards")
}
