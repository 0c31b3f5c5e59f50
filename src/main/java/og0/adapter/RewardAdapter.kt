/*
 * Converts one reward object of the milestone rewards query between JSON and
 * FetchMilestoneRewardsQuery.Reward. fromJson first reads every key into a nullable local, then
 * checks the four required ones, type, status, rewardId and rewardCode, in that order; the other
 * four may be absent or null. Values keep their JSON form: rewardId is a Long, rewardValue is a
 * Double, and currencyCode and expirationDate stay plain strings. toJson writes all eight keys in
 * the order of RESPONSE_NAMES, nulls included.
 */
package og0.adapter

import java.io.IOException
import app.milestone.FetchMilestoneRewardsQuery
import com.apollographql.apollo.api.LongAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object RewardAdapter: Adapter<FetchMilestoneRewardsQuery.Reward> {
  /**
   * Positions 0 to 7 are the numbers matched in fromJson, so adding a key means adding both an
   * entry here and a branch with the same index.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
          "type",
          "status",
          "rewardId",
          "rewardCode",
          "rewardValue",
          "currencyCode",
          "couponCode",
          "expirationDate",
  )

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchMilestoneRewardsQuery.Reward {
    var type: String? = null
    var status: String? = null
    var rewardId: Long? = null
    var rewardCode: String? = null
    var rewardValue: Double? = null
    var currencyCode: String? = null
    var couponCode: String? = null
    var expirationDate: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> status = StringAdapter.fromJson(reader, customScalarAdapters)
        // rewardId is read as a whole number through LongAdapter and is required, while
        // rewardValue below is a Double that may be null.
        2 -> rewardId = LongAdapter.fromJson(reader, customScalarAdapters)
        3 -> rewardCode = StringAdapter.fromJson(reader, customScalarAdapters)
        4 -> rewardValue = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        5 -> currencyCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> couponCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> expirationDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // These checks run only after the whole object is read, and only the first missing field in
    // this order is reported: a reward lacking both status and rewardCode fails on status.
    if (type == null) {
      missingField(reader, "type")
    }

    if (status == null) {
      missingField(reader, "status")
    }

    if (rewardId == null) {
      missingField(reader, "rewardId")
    }

    if (rewardCode == null) {
      missingField(reader, "rewardCode")
    }
    return FetchMilestoneRewardsQuery.Reward(
            type = type,
            status = status,
            rewardId = rewardId,
            rewardCode = rewardCode,
            rewardValue = rewardValue,
            currencyCode = currencyCode,
            couponCode = couponCode,
            expirationDate = expirationDate
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchMilestoneRewardsQuery.Reward) {
    writer.name("type")
    StringAdapter.toJson(writer, customScalarAdapters, value.type)

    writer.name("status")
    StringAdapter.toJson(writer, customScalarAdapters, value.status)

    writer.name("rewardId")
    LongAdapter.toJson(writer, customScalarAdapters, value.rewardId)

    writer.name("rewardCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.rewardCode)

    writer.name("rewardValue")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.rewardValue)

    writer.name("currencyCode")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.currencyCode)

    writer.name("couponCode")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.couponCode)

    writer.name("expirationDate")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.expirationDate)
  }
}
