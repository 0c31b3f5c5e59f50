/*
 * Describes one fixed Apollo GraphQL query that fetches active LUXURY_DISCOUNT coupons together
 * with their total, and takes no variables. Apollo sends the request using document() or id(). It
 * then parses the response through adapter() into the nested Data, FetchOffersCoupons, Coupon and
 * Reward classes.
 */
package app.offers.query

import app.pricing.adapters.FetchOffersCouponsAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter

class FetchOffersCouponsQuery() : Query<FetchOffersCouponsQuery.Data> {

  /**
   * Root of the response tree is a field named data of type Query, and fetchOffersCoupons is read
   * from under it.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun adapter(): Adapter<Data> = FetchOffersCouponsAdapter.obj()

  /**
   * Writes nothing because the category and status arguments are fixed inside the document text,
   * so there are no variables to send.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
  }

  override fun id(): String =
    "5c67777b5be0d33d2b00522f412f7c31accf6d510f09cef8dea26794ca25b16c"

  override fun document(): String = Companion.document()

  override fun name(): String = "FetchOffersCoupons"

  /**
   * With no variables, any two instances describe the same request, so equality and hashCode
   * depend only on the class.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class.java == this::class.java

  override fun hashCode(): Int = this::class.hashCode()

  companion object {
    fun document(): String =
        "query FetchOffersCoupons { fetchOffersCoupons(category: LUXURY_DISCOUNT, status: ACTIVE) { total coupons { id type code offerCode channelCode category name title description status startDate endDate expirationDate reward { type value valueType currencyCode } } } }"
  }

  data class Data(
    val fetchOffersCoupons: FetchOffersCoupons?,
  ) : Query.Data

  data class FetchOffersCoupons(
    val total: Int?,
    val coupons: List<Coupon>?,
  )

  /**
   * Of these fields only id and code are non-nullable, so every coupon is expected to carry both.
   * The dates stay as raw strings.
   */
  data class Coupon(
    val id: Long,
    val type: String?,
    val code: String,
    val offerCode: String?,
    val channelCode: String?,
    val category: String?,
    val name: String?,
    val title: String?,
    val description: String?,
    val status: String?,
    val startDate: String?,
    val endDate: String?,
    val expirationDate: String?,
    val reward: Reward?,
  )

  /**
   * Here type, value and valueType are required, while currencyCode may be null.
   */
  data class Reward(
    val type: String,
    val value: Double,
    val valueType: String,
    val currencyCode: String?,
  )
}
