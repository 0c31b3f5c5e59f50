/*
 * Describes one Apollo GraphQL mutation that redeems a milestone reward, with an optional gift
 * card code. The runtime sends the text from document() under the id from id(). serializeVariables
 * hands this instance to an input adapter that writes the variables. The adapter from adapter()
 * parses the reply into Data, which echoes the milestone id and returns the redeemed reward's
 * details. Instances are immutable, and two of them are equal when all three inputs match.
 */
package app.milestone

import og0.adapter.MilestoneInputAdapter
import og0.adapter.RedeemMilestoneRewardMutationAdapter
import decimal.Decimal
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.json.JsonWriter

/**
 * giftCardCode is wrapped in Apollo's Optional, so a caller can leave the code out
 * (Optional.Absent) or pass it explicitly, including as null.
 */
class RedeemMilestoneRewardMutation(
  val milestoneId: String,
  val rewardId: Long,
  val giftCardCode: Optional<String?>,
) : Mutation<RedeemMilestoneRewardMutation.Data> {
  /**
   * The root type is Mutation here, not Query, which is how the runtime tells this operation apart
   * from a read.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

  override fun adapter(): Adapter<Data>  = RedeemMilestoneRewardMutationAdapter.obj()

  override fun id(): String  = OPERATION_ID

  override fun document(): String  = Companion.document()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    // The adapter receives this mutation and reads milestoneId, rewardId and giftCardCode from it,
    // including whether the code is present.
    MilestoneInputAdapter.writeMilestoneInput(writer,this, customScalarAdapters, withDefaultValues)
  }

  override fun name(): String  = "RedeemMilestoneReward"

  /**
   * Because giftCardCode is compared as an Optional, a mutation built with Optional.Absent is not
   * equal to one built with Optional.Present(null), even though both carry no code.
   */
  override fun equals(other: Any?): Boolean  {
    if(this === other)return true
    if(other == null || this::class != other::class)return false
    other as RedeemMilestoneRewardMutation
    if(milestoneId != other.milestoneId)return false
    if(rewardId != other.rewardId)return false
    if(giftCardCode != other.giftCardCode)return false
    return true
  }

  /**
   * Folds all three fields in equals' order. For milestoneId "a" (97) and rewardId 2, the partial
   * result is 3009, then 31*3009 + giftCardCode.hashCode() = 93279 + that hash.
   */
  override fun hashCode(): Int  {
    var result = milestoneId.hashCode()
    result = 31*result + rewardId.hashCode()
    result = 31*result + giftCardCode.hashCode()
    return result
  }

  override fun toString(): String = """RedeemMilestoneRewardMutation(milestoneId=${milestoneId}, rewardId=${rewardId}, giftCardCode=${giftCardCode})"""

  data class Data(
    val redeemMilestoneReward: RedeemMilestoneReward?,
  ) : Mutation.Data

  /**
   * milestoneId is read back from the response and may be null, so it can differ from the
   * constructor's milestoneId.
   */
  data class RedeemMilestoneReward(
    val milestoneId: String?,
    val reward: Reward?,
  )

  /**
   * Every field is nullable. rewardValue arrives as a Decimal, while expirationDate stays a raw
   * String that is not parsed here.
   */
  data class Reward(
    val rewardId: Long?,
    val rewardCode: String?,
    val rewardValue: Decimal?,
    val currencyCode: String?,
    val expirationDate: String?,
    val status: String?,
    val couponCode: String?,
  )

  companion object  {
    /**
     * giftCardCode is the only optional variable here (String without !), matching the nullable
     * String in Optional<String?>. ${'$'} keeps each $ literal instead of starting a string template.
     */
    fun document(): String  = "mutation RedeemMilestoneReward(${'$'}milestoneId: String!, ${'$'}rewardId: Long!, ${'$'}giftCardCode: String) { redeemMilestoneReward(milestoneId: ${'$'}milestoneId, rewardId: ${'$'}rewardId, giftCardCode: ${'$'}giftCardCode) { milestoneId reward { rewardId rewardCode rewardValue currencyCode expirationDate status couponCode } } }"

    const val OPERATION_ID: String  = "fd87252453c0da8642b5c87abf498625e52631184741ae4e24cbeae60fca1020"
  }
}
