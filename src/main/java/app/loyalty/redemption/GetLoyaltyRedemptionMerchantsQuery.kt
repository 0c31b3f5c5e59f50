/*
 * Describes the GraphQL query that fetches redemption merchants for one program code, giving
 * Apollo the query text, an operation id, a root field, a variable writer and a response parser.
 * Apollo sends programCode through serializeVariables and reads the reply through adapter() into
 * Data, which holds GetRedeemOptions and its optional list of Merchant entries. Each Merchant
 * keeps the GraphQL __typename next to the values picked by the LoyaltyRedemptionMerchantFields
 * fragment. Every model compares, hashes and prints by its fields.
 */
package app.loyalty.redemption

import app.hotel.graphql.LoyaltyRedemptionMerchantFields
import app.rewards.adapter.MerchantProgramCodeSerializer
import app.rewards.adapter.MerchantRedeemOptionsAdapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.json.JsonWriter

class GetLoyaltyRedemptionMerchantsQuery(private val programCode: String) : Query<GetLoyaltyRedemptionMerchantsQuery.Data> {
   companion object {
      /**
       * Returned by id(); as a constant it is readable without an instance.
       */
      const val OPERATION_ID: String = "312d6f00a89106193753b5368e508c328d6e88ecdc20b1b428f9c1e8285749cf"

      /**
       * programCode is the only variable; platformType MOBILE and redemptionType MERCHANTS are
       * fixed in the text. The fragment asks for nested award codes, two image blocks with the
       * same five fields, and seven text blocks that each come as html and plaintext, so a
       * response can be large per merchant.
       */
      fun document(): String = "query GetLoyaltyRedemptionMerchants(\$programCode: String!) { getRedeemOptions(programCode: \$programCode, platformType: MOBILE, redemptionType: MERCHANTS) { merchants { __typename ...LoyaltyRedemptionMerchantFields } } }  fragment LoyaltyRedemptionMerchantFields on LoyaltyRedemptionMerchant { name code digitalMerchantDescription redemptionFlow requiresLoginToView awardCodes { code description awardId points preDiscountPoints monetaryValue currencyCode maxRedeemQuantity merchantCountry merchantLanguage requiresPartnerAccount loyaltyProgramId digital } image { assetId caption seoAltText name imageUrls } mobileImage { assetId caption seoAltText name imageUrls } merchantAttributes { digitalRedemptionInstructionsText { html plaintext } digitalConfirmationMessageText { html plaintext } digitalThankYouMessageText { html plaintext } redemptionInstructionText { html plaintext } confirmationMessageText { html plaintext } thankYouMessageText { html plaintext } termsAndConditionsText { html plaintext } } }"
   }

   /**
    * Builds a fresh CompiledField named data of type Query on every call.
    */
   override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

   /**
    * Apollo parses the response with this adapter, so Data instances come from
    * MerchantRedeemOptionsAdapter rather than from this file.
    */
   override fun adapter(): Adapter<Data> =
      MerchantRedeemOptionsAdapter.obj()

   override fun id(): String = OPERATION_ID

   override fun document(): String = Companion.document()

   override fun serializeVariables(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean
   ) {
      // Hands over this query itself, so the values written come from this instance.
      MerchantProgramCodeSerializer.writeVariables(writer, this, customScalarAdapters, withDefaultValues)
   }

   override fun name(): String = "GetLoyaltyRedemptionMerchants"

   fun getProgramCode(): String = programCode

   override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is GetLoyaltyRedemptionMerchantsQuery) return false

      // Equality rests on programCode alone, matching hashCode below.
      if (programCode != other.programCode) return false

      return true
   }

   override fun hashCode(): Int = programCode.hashCode()

   override fun toString(): String =
      "GetLoyaltyRedemptionMerchantsQuery(programCode=$programCode)"

   class Data(private val getRedeemOptions: GetRedeemOptions?) : Query.Data {
      fun getRedeemOptions(): GetRedeemOptions? = getRedeemOptions

      override fun equals(other: Any?): Boolean {
         if (this === other) return true
         if (other !is Data) return false

         if (getRedeemOptions != other.getRedeemOptions) return false

         return true
      }

      /**
       * A null getRedeemOptions hashes to 0, and equals treats two nulls as equal, so the two stay
       * consistent.
       */
      override fun hashCode(): Int = getRedeemOptions?.hashCode() ?: 0

      override fun toString(): String =
         "Data(getRedeemOptions=$getRedeemOptions)"
   }

   class GetRedeemOptions(private val merchants: List<Merchant>?) {
      fun getMerchants(): List<Merchant>? = merchants

      /**
       * Passes the list through toList() rather than handing out the held reference, as getMerchants
       * does. A null list stays null.
       */
      fun getMerchantsCopy(): List<Merchant>? = merchants?.let { it.toList() }

      override fun equals(other: Any?): Boolean {
         if (this === other) return true
         if (other !is GetRedeemOptions) return false

         if (merchants != other.merchants) return false

         return true
      }

      /**
       * A non-null list hashes by its elements, so two lists with equal Merchants in the same
       * order give the same value; a null list gives 0.
       */
      override fun hashCode(): Int = merchants?.hashCode() ?: 0

      override fun toString(): String =
         "GetRedeemOptions(merchants=$merchants)"
   }

   class Merchant(
      private val __typename: String,
      private val loyaltyRedemptionMerchantFields: LoyaltyRedemptionMerchantFields
   ) {
      fun getLoyaltyRedemptionMerchantFields(): LoyaltyRedemptionMerchantFields =
         loyaltyRedemptionMerchantFields

      fun get__typename(): String = __typename

      override fun equals(other: Any?): Boolean {
         if (this === other) return true
         if (other !is Merchant) return false

         if (__typename != other.__typename) return false
         if (loyaltyRedemptionMerchantFields != other.loyaltyRedemptionMerchantFields) return false

         return true
      }

      override fun hashCode(): Int {
         var result = __typename.hashCode()
         // For example, a __typename hash of 2 and a fields hash of 5 give 31 * 2 + 5 = 67; bigger
         // values wrap on Int overflow.
         result = 31 * result + loyaltyRedemptionMerchantFields.hashCode()

         return result
      }

      override fun toString(): String =
         "Merchant(__typename=$__typename, loyaltyRedemptionMerchantFields=$loyaltyRedemptionMerchantFields)"
   }
}
