/*
 * Describes one GraphQL query for the Apollo runtime: it carries the programCode variable and
 * gives Apollo the query text, an operation id, a root field and a response parser. Apollo calls
 * serializeVariables to send the variable, then uses adapter() to turn the response into the
 * nested Data, GetRedeemOptions and Category models. Those models only hold values and compare by
 * them. Each Category pairs the GraphQL __typename with the fields picked by the
 * LoyaltyRedemptionCategoryFields fragment.
 */
package app.loyalty.redemption

import app.hotel.graphql.LoyaltyRedemptionCategoryFields
import app.rewards.adapter.ProgramCodeSerializer
import app.rewards.adapter.RedeemOptionsAdapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.json.JsonWriter

class GetLoyaltyRedemptionCategoriesQuery(private val programCode: String) : Query<GetLoyaltyRedemptionCategoriesQuery.Data> {
   companion object {
      /**
       * Returned by id(); being a constant, it can be read without building a query.
       */
      const val OPERATION_ID: String = "a2d44a29412f5f7700f2c7849f6e7c1ad9106c6b29c78f8912fdd19d486eba60"

      /**
       * Only programCode is a variable; platformType MOBILE and redemptionType CATEGORIES are
       * fixed in the text, so every instance asks for the same kind of result and differs only in
       * the program code. The fragment definition follows the operation in the same string, and
       * __typename is selected so each category can carry it.
       */
      fun document(): String = "query GetLoyaltyRedemptionCategories(\$programCode: String!) { getRedeemOptions(programCode: \$programCode, platformType: MOBILE, redemptionType: CATEGORIES) { categories { __typename ...LoyaltyRedemptionCategoryFields } } }  fragment LoyaltyRedemptionCategoryFields on LoyaltyRedemptionCategory { name abstractText { html plaintext } merchantCodes }"
   }

   /**
    * Builds a new CompiledField named data of type Query on each call; nothing is cached.
    */
   override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

   /**
    * Apollo reads the response through this adapter, so the Data an execution returns is built by
    * RedeemOptionsAdapter, not by code in this class.
    */
   override fun adapter(): Adapter<Data> = RedeemOptionsAdapter.obj()

   override fun id(): String = OPERATION_ID

   override fun document(): String = Companion.document()

   override fun serializeVariables(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean
   ) {
      // Passes the query itself, so the variables written come from this instance.
      ProgramCodeSerializer.writeVariables(writer, this, customScalarAdapters, withDefaultValues)
   }

   override fun name(): String = "GetLoyaltyRedemptionCategories"

   fun getProgramCode(): String = programCode

   override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is GetLoyaltyRedemptionCategoriesQuery) return false

      // programCode is the only state, so two queries for the same code are equal and share a hash
      // code.
      if (programCode != other.programCode) return false

      return true
   }

   override fun hashCode(): Int = programCode.hashCode()

   override fun toString(): String =
      "GetLoyaltyRedemptionCategoriesQuery(programCode=$programCode)"

   class Data(private val getRedeemOptions: GetRedeemOptions?) : Query.Data {
      fun getRedeemOptions(): GetRedeemOptions? = getRedeemOptions

      override fun equals(other: Any?): Boolean {
         if (this === other) return true
         if (other !is Data) return false

         if (getRedeemOptions != other.getRedeemOptions) return false

         return true
      }

      override fun hashCode(): Int = getRedeemOptions?.hashCode() ?: 0

      override fun toString(): String =
         "Data(getRedeemOptions=$getRedeemOptions)"
   }

   class GetRedeemOptions(private val categories: List<Category>?) {
      /**
       * Unlike getCategories, this passes the list through toList() instead of returning the held
       * reference. A null list stays null and is never turned into an empty one.
       */
      fun getCategoriesCopy(): List<Category>? = categories?.let { it.toList() }

      fun getCategories() = categories

      override fun equals(other: Any?): Boolean {
         if (this === other) return true
         if (other !is GetRedeemOptions) return false

         if (categories != other.categories) return false

         return true
      }

      override fun hashCode(): Int = categories?.hashCode() ?: 0

      override fun toString(): String =
         "GetRedeemOptions(categories=$categories)"
   }

   class Category(
      private val __typename: String,
      private val loyaltyRedemptionCategoryFields: LoyaltyRedemptionCategoryFields
   ) {
      fun getLoyaltyRedemptionCategoryFields(): LoyaltyRedemptionCategoryFields =
         loyaltyRedemptionCategoryFields

      fun get__typename(): String = __typename

      override fun equals(other: Any?): Boolean {
         if (this === other) return true
         if (other !is Category) return false

         if (__typename != other.__typename) return false
         if (loyaltyRedemptionCategoryFields != other.loyaltyRedemptionCategoryFields) return false

         return true
      }

      override fun hashCode(): Int {
         var result = __typename.hashCode()
         // For example, a __typename of "A" (hash 65) and fields hashing to 1 give 31 * 65 + 1 =
         // 2016; larger values wrap on Int overflow.
         result = 31 * result + loyaltyRedemptionCategoryFields.hashCode()

         return result
      }

      override fun toString(): String =
         "Category(__typename=$__typename, loyaltyRedemptionCategoryFields=$loyaltyRedemptionCategoryFields)"
   }
}
