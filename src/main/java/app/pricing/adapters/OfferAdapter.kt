/*
 * Maps the offer itself, the object under "getOfferDetails". It fans out to SearchCriteriaAdapter
 * for criteria, RewardAdapter for the reward and HotelContentAdapter for optional hotel content.
 * fromJson accepts the five keys in any order and keeps the last value for a repeated key. Only
 * after the loop ends does it check that offerCode, criteria and reward arrived. toJson writes the
 * same five keys in FIELD_NAMES order.
 */
package app.pricing.adapters

import app.offers.query.GetOfferDetailsQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

public object OfferAdapter : Adapter<GetOfferDetailsQuery.GetOfferDetails> {
  private val FIELD_NAMES: List<String> = listOf("offerCode", "criteria", "reward", "hotelContent",
      "termsAndConditions")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetOfferDetailsQuery.GetOfferDetails {
    var offerCode: String? = null
    var criteria: GetOfferDetailsQuery.Criteria? = null
    var reward: GetOfferDetailsQuery.Reward? = null
    var hotelContent: GetOfferDetailsQuery.HotelContent? = null
    var termsAndConditions: String? = null

    while(true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> offerCode = StringAdapter.fromJson(reader, customScalarAdapters)
        // criteria and reward are not wrapped in nullable(), so a JSON null for either goes
        // straight to its object adapter.
        1 -> criteria = SearchCriteriaAdapter.obj().fromJson(reader,
              customScalarAdapters)
        2 -> reward = RewardAdapter.obj().fromJson(reader,
              customScalarAdapters)
        // hotelContent is optional: a null or absent value leaves it null, and the offer is still
        // built.
        3 -> hotelContent =
            HotelContentAdapter.obj().nullable().fromJson(reader,
              customScalarAdapters)
        4 -> termsAndConditions = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A response with offerCode, criteria and reward but no hotelContent or termsAndConditions
    // yields an offer with those two null. Without reward, missingField ends the read.
    return GetOfferDetailsQuery.GetOfferDetails(
      offerCode = offerCode ?: missingField(reader, "offerCode"),
      criteria = criteria ?: missingField(reader, "criteria"),
      reward = reward ?: missingField(reader, "reward"),
      hotelContent = hotelContent,
      termsAndConditions = termsAndConditions
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetOfferDetailsQuery.GetOfferDetails,
  ) {
    writer.name("offerCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.offerCode)
    writer.name("criteria")
    SearchCriteriaAdapter.obj().toJson(writer,
        customScalarAdapters, value.criteria)
    writer.name("reward")
    RewardAdapter.obj().toJson(writer,
        customScalarAdapters, value.reward)
    writer.name("hotelContent")
    HotelContentAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.hotelContent)
    writer.name("termsAndConditions")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.termsAndConditions)
  }
}
