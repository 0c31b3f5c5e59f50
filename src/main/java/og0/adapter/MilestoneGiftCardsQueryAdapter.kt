package og0.adapter

import java.io.IOException
import app.milestone.GetMilestoneGiftCardsQuery
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

/**
 * The JSON key "getMilestoneGiftCards" is also the Data property's name. Renaming one does not
 * rename the other.
 */
object MilestoneGiftCardsQueryAdapter: Adapter<GetMilestoneGiftCardsQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf(
          "getMilestoneGiftCards",
  )

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMilestoneGiftCardsQuery.Data {
    var getMilestoneGiftCards: GetMilestoneGiftCardsQuery.GetMilestoneGiftCards? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> getMilestoneGiftCards = RewardDataAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Nothing is checked after the loop, so getMilestoneGiftCards is null when the key is absent.
    return GetMilestoneGiftCardsQuery.Data(
            getMilestoneGiftCards = getMilestoneGiftCards
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMilestoneGiftCardsQuery.Data) {
    writer.name("getMilestoneGiftCards")
    RewardDataAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.getMilestoneGiftCards)
  }
}
