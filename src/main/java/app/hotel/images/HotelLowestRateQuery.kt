/*
 * Defines a GraphQL query that takes a set of hotel codes and a stay (guests, rooms, dates and
 * optional rate plan filters) and asks for each hotel's lowest default and member rates with their
 * taxes and fees, plus each hotel's summary taxes and fees. The constructor properties are the
 * operation's variables. serializeVariables hands the whole instance to
 * HotelSearchVariablesWriter, and adapter() parses the response into the nested Data classes
 * through HotelAvailabilityDataAdapter. Both root fields use the same hotelCodes variable.
 */
package app.hotel.images

import app.hotel.graphql.RateFields
import app.hotel.graphql3.HotelAvailabilityDataAdapter
import app.hotel.graphql3.HotelSearchVariablesWriter
import app.fees.TaxAndFeesFields
import decimal.Decimal
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.json.JsonWriter

/**
 * Each property feeds the variable of the same name in document(). The six plain properties are
 * non-null variables in the query. ratePlanCodes and ratePlanCategories are Optional, matching the
 * nullable [String] and [String!]; only ratePlanCodes allows null elements.
 */
public data class HotelLowestRateQuery(
  val hotelCodes: List<String>,
  val adults: Int,
  val minors: Int,
  val rooms: Int,
  val checkInDate: String,
  val checkOutDate: String,
  val ratePlanCodes: Optional<List<String?>?>,
  val ratePlanCategories: Optional<List<String>?>,
): Query<HotelLowestRateQuery.Data> {

  /**
   * Both root lists are nullable, so callers must handle null for each field separately.
   */
  public data class Data(
    val getHotelAvailabilityLowestRate: List<GetHotelAvailabilityLowestRate>?,
    val fetchHotelSummary: List<FetchHotelSummary>?,
  ) : Query.Data

  /**
   * lowestRate, defaultRate and memberRate are each nullable, so a hotel may carry only one of the
   * two rates or neither.
   */
  public data class GetHotelAvailabilityLowestRate(
    val hotelCode: String,
    val startDate: String,
    val endDate: String,
    val nights: Int,
    val lowestRate: LowestRate?,
    val taxes: List<Tax>?,
    val fees: List<Fee>?,
  )

  public data class LowestRate(
    val defaultRate: DefaultRate?,
    val memberRate: MemberRate?,
  )

  /**
   * DefaultRate and MemberRate have the same shape: each selects __typename and spreads the
   * RateFields fragment, which is exposed as rateFields.
   */
  public data class DefaultRate(
    val __typename: String,
    val rateFields: RateFields,
  )

  public data class MemberRate(
    val __typename: String,
    val rateFields: RateFields,
  )

  /**
   * Tax and Fee are selected field by field under getHotelAvailabilityLowestRate, and every field
   * may be null. Tax1 and Fee1 under fetchHotelSummary instead wrap the TaxAndFeesFields fragment.
   */
  public data class Tax(
    val type: String?,
    val currencyCode: String?,
    val frequency: String?,
    val amount: Decimal?,
    val percentage: Double?,
  )

  public data class Fee(
    val type: String?,
    val currencyCode: String?,
    val frequency: String?,
    val amount: Decimal?,
    val percentage: Double?,
  )

  /**
   * Queried with hotelIds bound to the same hotelCodes variable, so it covers the same requested
   * hotels, each identified by code.
   */
  public data class FetchHotelSummary(
    val code: String,
    val taxes: List<Tax1>?,
    val fees: List<Fee1>?,
  )

  public data class Tax1(
    val __typename: String,
    val taxAndFeesFields: TaxAndFeesFields,
  )

  public data class Fee1(
    val __typename: String,
    val taxAndFeesFields: TaxAndFeesFields,
  )

  public companion object {
    /**
     * The fragment definitions follow the query because its selections spread them. The selected
     * fields have to stay in step with the data classes above and with the adapter.
     */
    public fun document(): String =
        "query HotelLowestRate(${'$'}hotelCodes: [String!]!, ${'$'}adults: Int!, ${'$'}minors: Int!, ${'$'}rooms: Int!, ${'$'}checkInDate: String!, ${'$'}checkOutDate: String!, ${'$'}ratePlanCodes: [String], ${'$'}ratePlanCategories: [String!]) { getHotelAvailabilityLowestRate(hotelCodes: ${'$'}hotelCodes, adults: ${'$'}adults, minors: ${'$'}minors, rooms: ${'$'}rooms, checkInDate: ${'$'}checkInDate, checkOutDate: ${'$'}checkOutDate, ratePlanCodes: ${'$'}ratePlanCodes, ratePlanCategories: ${'$'}ratePlanCategories) { hotelCode startDate endDate nights lowestRate { defaultRate { __typename ...RateFields } memberRate { __typename ...RateFields } } taxes { type currencyCode frequency amount percentage } fees { type currencyCode frequency amount percentage } } fetchHotelSummary(hotelIds: ${'$'}hotelCodes) { code taxes { __typename ...TaxAndFeesFields } fees { __typename ...TaxAndFeesFields } } }  fragment ItemizedTaxFeeAmountFields on ItemizedTaxFeeAmount { total itemizedValues }  fragment StrikethroughDetailsFields on StrikethroughDetails { amount points avgNightlyAmount avgNightlyPoints ratePlanCode currencyCode }  fragment RateFields on Rate { ratePlanCode taxInclusive currencyCode points amount amountAfterTaxFees amountBeforeTaxFees avgNightlyPoints avgNightlyAmount avgNightlyAmountAfterTaxFees avgNightlyAmountBeforeTaxFees taxes { __typename ...ItemizedTaxFeeAmountFields } fees { __typename ...ItemizedTaxFeeAmountFields } avgNightlyTaxes { __typename ...ItemizedTaxFeeAmountFields } avgNightlyFees { __typename ...ItemizedTaxFeeAmountFields } strikethroughDetails { __typename ...StrikethroughDetailsFields } discountPercentage ratePlanCategories }  fragment TaxAndFeesFields on TaxAndFees { type frequency percentage amount description { shortText longText } }"

    /**
     * Returned by id() next to the text from document().
     */
    public const val OPERATION_ID: String =
        "998199269b6903e015b5b1e83752d9175cfcdce5f64aff4c02d638629e872b95"

    public const val OPERATION_NAME: String = "HotelLowestRate"
  }

  /**
   * Returns the same name that the document text declares for the query.
   */
  override fun name(): String = OPERATION_NAME

  // Query document text
  override fun document(): String = Companion.document()

  // Operation id
  override fun id(): String = OPERATION_ID

  // Response adapter for Data, not buffered
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  /**
   * obj() wraps HotelAvailabilityDataAdapter as the object adapter that builds Data from the
   * response.
   */
  override fun adapter(): Adapter<Data> = HotelAvailabilityDataAdapter.obj()

  // Writes the query variables
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Passes the whole instance, so the writer reads every property, including the two Optional
    // ones. withDefaultValues is passed through unchanged.
    HotelSearchVariablesWriter.writeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }
}
