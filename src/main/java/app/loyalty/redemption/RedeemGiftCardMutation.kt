/*
 * Describes a GraphQL mutation that redeems an award, carrying the award id and quantity and
 * giving Apollo the mutation text, an operation id, a root field, a variable writer and a response
 * parser. Apollo writes both integers through serializeVariables, sends the text, and reads the
 * reply through adapter() into Data. Data holds an optional Redeem, which holds an optional list
 * of Redemption records with five nullable fields. Each model compares, hashes and prints by its
 * fields.
 */
package app.loyalty.redemption

import app.rewards.adapter.AwardVariablesSerializer
import app.rewards.adapter.RedeemAdapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.json.JsonWriter
import decimal.Decimal

/**
 * Redeem an award or awards
 */
class RedeemGiftCardMutation(
   private val awardId: Int,
   private val awardQuantity: Int
) : Mutation<RedeemGiftCardMutation.Data> {
   companion object {
      /**
       * Returned by id(); readable without building a mutation.
       */
      const val OPERATION_ID: String = "4a674f12c3864744911d3869ca5dd17780ee536edea149e5756bf0203e9dac68"

      /**
       * Both variables are declared Int!, so the server expects a value for each; the selection
       * returns a redemptions list with a transaction id, redemption id, total amount, award code
       * and category type.
       */
      fun document(): String = "mutation RedeemGiftCard(\$awardId: Int!, \$awardQuantity: Int!) { redeem(awardId: \$awardId, awardQuantity: \$awardQuantity) { redemptions { transactionId redemptionId totalRedeemAmount awardCode awardCategoryType } } }"
   }

   /**
    * Builds a new CompiledField named data whose type is Mutation rather than Query.
    */
   override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

   /**
    * Apollo reads the reply through this adapter, so Data comes from RedeemAdapter, not from code
    * in this class.
    */
   override fun adapter(): Adapter<Data> = RedeemAdapter.obj()

   override fun id(): String = OPERATION_ID

   override fun document(): String = Companion.document()

   override fun serializeVariables(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean
   ) {
      // Passes the mutation itself, so the values written come from this instance.
      AwardVariablesSerializer.writeVariables(writer, this, customScalarAdapters, withDefaultValues)
   }

   override fun name(): String = "RedeemGiftCard"

   fun getAwardId(): Int = awardId

   fun getAwardQuantity(): Int = awardQuantity

   override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is RedeemGiftCardMutation) return false

      if (awardId != other.awardId) return false
      // Both fields must match; two mutations with the same award id but a different quantity are
      // not equal.
      if (awardQuantity != other.awardQuantity) return false

      return true
   }

   override fun hashCode(): Int {
      var result = awardId.hashCode()
      // For example, awardId 7 and awardQuantity 2 give 31 * 7 + 2 = 219, since an Int hashes to
      // its own value; swapping them gives 31 * 2 + 7 = 69.
      result = 31 * result + awardQuantity.hashCode()

      return result
   }

   override fun toString(): String =
      "RedeemGiftCardMutation(awardId=$awardId, awardQuantity=$awardQuantity)"

   class Data(private val redeem: Redeem?) : Mutation.Data {
      fun getRedeem(): Redeem? = redeem

      override fun equals(other: Any?): Boolean {
         if (this === other) return true
         if (other !is Data) return false

         if (redeem != other.redeem) return false

         return true
      }

      /**
       * A null redeem hashes to 0, consistent with equals treating two nulls as equal.
       */
      override fun hashCode(): Int = redeem?.hashCode() ?: 0

      override fun toString(): String =
         "Data(redeem=$redeem)"
   }

   class Redeem(private val redemptions: List<Redemption>?) {
      fun getRedemptions(): List<Redemption>? = redemptions

      /**
       * A copy of the list, not the list the model holds.
       */
      fun getRedemptionsCopy(): List<Redemption>? = redemptions?.let { it.toList() }

      override fun equals(other: Any?): Boolean {
         if (this === other) return true
         if (other !is Redeem) return false

         if (redemptions != other.redemptions) return false

         return true
      }

      /**
       * A non-null list hashes by its Redemption elements in order; a null list gives 0.
       */
      override fun hashCode(): Int = redemptions?.hashCode() ?: 0

      override fun toString(): String =
         "Redeem(redemptions=$redemptions)"
   }

   /**
    * Every field is nullable, so a Redemption may be built with any or all of them missing, and
    * callers must check each one.
    */
   class Redemption(
      private val transactionId: String?,
      private val redemptionId: String?,
      private val totalRedeemAmount: Decimal?,
      private val awardCode: String?,
      private val awardCategoryType: String?
   ) {
      fun getAwardCategoryType(): String? = awardCategoryType

      fun getAwardCode(): String? = awardCode

      fun getRedemptionId(): String? = redemptionId

      fun getTotalRedeemAmount(): Decimal? = totalRedeemAmount

      fun getTransactionId(): String? = transactionId

      override fun equals(other: Any?): Boolean {
         if (this === other) return true
         if (other !is Redemption) return false

         // Fields are compared one by one in declaration order and the first difference returns
         // false.
         if (transactionId != other.transactionId) return false
         if (redemptionId != other.redemptionId) return false
         if (totalRedeemAmount != other.totalRedeemAmount) return false
         if (awardCode != other.awardCode) return false
         if (awardCategoryType != other.awardCategoryType) return false

         return true
      }

      override fun hashCode(): Int {
         // Each null field adds 0 before the next multiply by 31, so a Redemption with all five
         // fields null hashes to 0.
         var result = transactionId?.hashCode() ?: 0
         result = 31 * result + (redemptionId?.hashCode() ?: 0)
         result = 31 * result + (totalRedeemAmount?.hashCode() ?: 0)
         result = 31 * result + (awardCode?.hashCode() ?: 0)
         result = 31 * result + (awardCategoryType?.hashCode() ?: 0)

         return result
      }

      override fun toString(): String =
         "Redemption(transactionId=$transactionId, redemptionId=$redemptionId, totalRedeemAmount=$totalRedeemAmount, awardCode=$awardCode, awardCategoryType=$awardCategoryType)"
   }
}
