/*
 * Writes the two variables of GetMilestoneGiftCardsQuery as JSON, milestoneId as a string and
 * rewardId as a Long. It emits only name and value pairs, so the caller must already have opened
 * the enclosing object.
 */
package og0.adapter

import java.io.IOException
import app.milestone.GetMilestoneGiftCardsQuery
import com.apollographql.apollo.api.LongAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

object MilestoneRewardInputAdapter {
  @Throws(IOException::class)
  fun writeInput(writer: JsonWriter, value: GetMilestoneGiftCardsQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("milestoneId")
    StringAdapter.toJson(writer, customScalarAdapters, value.milestoneId)
    writer.name("rewardId")
    LongAdapter.toJson(writer, customScalarAdapters, value.rewardId)
  }
}
