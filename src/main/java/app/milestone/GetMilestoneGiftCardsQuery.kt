/*
 * Describes one Apollo GraphQL query that fetches the gift cards for a milestone reward, given a
 * milestone id and a reward id. The Apollo runtime takes its text from document() and its id from
 * id(), and calls serializeVariables to write the two constructor values as variables. It then
 * parses the response through adapter() into the nested, immutable Data classes declared below.
 * The query keeps no mutable state, so one instance can be sent more than once.
 */
package app.milestone

import og0.adapter.MilestoneGiftCardsQueryAdapter
import og0.adapter.MilestoneRewardInputAdapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.json.JsonWriter

class GetMilestoneGiftCardsQuery(
  val milestoneId: String, val rewardId: Long,
) : Query<GetMilestoneGiftCardsQuery.Data> {
  /**
   * The root is a field named "data" of the GraphQL type Query, and adapter() parses the object
   * under it into Data.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun adapter(): Adapter<Data>  = MilestoneGiftCardsQueryAdapter.obj()

  /**
   * The id is a fixed constant and is not computed from document(), so editing the query text
   * leaves OPERATION_ID unchanged.
   */
  override fun id(): String  = OPERATION_ID

  override fun document(): String  = Companion.document()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean)  {
    // Passes this query to the adapter, which reads milestoneId and rewardId from it as the input
    // variables.
    MilestoneRewardInputAdapter.writeInput(writer,this, customScalarAdapters, withDefaultValues)
  }

  override fun name(): String  = "GetMilestoneGiftCards"

  override fun equals(other: Any?): Boolean  {
    if(this === other)return true
    if(other == null || this::class != other::class)return false
    other as GetMilestoneGiftCardsQuery
    if(milestoneId != other.milestoneId)return false
    if(rewardId != other.rewardId)return false
    return true
  }

  /**
   * Uses the same two fields as equals. For example, milestoneId "a" (hash 97) and rewardId 2
   * (hash 2) give 97*31 + 2 = 3009.
   */
  override fun hashCode(): Int  {
    var result = milestoneId.hashCode()
    result = 31*result + rewardId.hashCode()
    return result
  }

  override fun toString(): String = """GetMilestoneGiftCardsQuery(milestoneId=${milestoneId}, rewardId=${rewardId})"""

  /**
   * Every level down to the list is nullable, so callers must null-check getMilestoneGiftCards,
   * reward and giftCards before reading any card.
   */
  data class Data(
    val getMilestoneGiftCards: GetMilestoneGiftCards?,
  ) : Query.Data

  data class GetMilestoneGiftCards(
    val reward: Reward?,
  )

  data class Reward(
    val giftCards: List<GiftCard>?,
  )

  /**
   * code is the only field that cannot be null, so every parsed card carries a code even when its
   * other fields are absent.
   */
  data class GiftCard(
    val type: String?,
    val code: String,
    val name: String?,
    val description: String?,
    val image: Image?,
  )

  data class Image(
    val name: String?,
    val imageUrls: String?,
    val caption: String?,
    val seoAltText: String?,
  )

  companion object  {
    fun document(): String  = "query GetMilestoneGiftCards(${'$'}milestoneId: String!, ${'$'}rewardId: Long!) { getMilestoneGiftCards(milestoneId: ${'$'}milestoneId, rewardId: ${'$'}rewardId) { reward { giftCards { type code name description image { name imageUrls caption seoAltText } } } } }"

    const val OPERATION_ID: String  = "05f8e231c7e441a8bcc355d957405637f8f51cf7ea24d1b8c44ec96fb576b8f1"
  }
}
