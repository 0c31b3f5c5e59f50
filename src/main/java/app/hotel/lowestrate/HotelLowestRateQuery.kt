/*
 * Builds one GraphQL query that asks the server, in one round trip, for the lowest available rates
 * of a set of hotels over a stay and for each hotel's summary taxes and fees. The outer class
 * holds the request variables; serializeVariables hands the whole object to HotelSearchWriter, and
 * adapter() supplies the reader that turns the JSON response into the nested Data tree. Data,
 * GetHotelAvailabilityLowestRate, FetchHotelSummary and the smaller rate, tax and fee classes
 * follow the selection sets in OPERATION_DOCUMENT, with shared fields held as fragment objects.
 * Every class compares, hashes and prints by value over all its fields, so queries with equal
 * variables are interchangeable as map keys.
 */
package app.hotel.lowestrate

import app.hotel.detail.TaxAndFeeFields
import app.hotel.graphql.RateFields
import app.hotel.graphql.TaxFeeChargeFields
import booking.request.SearchPlaceDetails
import hotel.graphql.HotelAvailabilityDataAdapter
import hotel.graphql.HotelSearchWriter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.json.JsonWriter

/**
 * Variables with plain Kotlin types match the non-null variables in the document signature, and
 * the six Optional ones match nullable variables. Optional keeps Absent apart from Present(null),
 * so both states reach HotelSearchWriter. hotelCodes feeds two root fields: the availability
 * lookup and, as hotelIds, the summary lookup.
 */
public class HotelLowestRateQuery(
  public val hotelCodes: List<String>,
  public val adults: Int,
  public val minors: Int,
  public val rooms: Int,
  public val checkInDate: String,
  public val checkOutDate: String,
  public val ratePlanCodes: Optional<List<String>?>,
  public val ratePlanCategories: Optional<List<String>?>,
  public val clientFileId: Optional<String?>,
  public val searchPlaceDetails: Optional<SearchPlaceDetails?>,
  public val offerCode: Optional<String?>,
  public val couponCode: Optional<String?>,
) : Query<HotelLowestRateQuery.Data> {
  /**
   * No variable is written in this class itself: the writer gets the whole query object, so a new
   * constructor property only reaches the server if HotelSearchWriter also writes it.
   */
  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    HotelSearchWriter.writeHotelSearch(writer, this, customScalarAdapters, withDefaultValues);
  }

  /**
   * A new CompiledField is built on every call: a field named "data" of object type "Query", with
   * no arguments or sub-selections set here.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  /**
   * The response is read by HotelAvailabilityDataAdapter, wrapped by the library's obj()
   * extension; it must produce the Data class below, so a change to Data's constructor has to be
   * matched in that adapter.
   */
  public override fun adapter(): Adapter<Data> = HotelAvailabilityDataAdapter.obj()

  /**
   * id(), document() and name() return companion constants, so every instance reports the same
   * operation identity whatever its variables.
   */
  public override fun id(): String = ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  /**
   * All twelve variables are compared in declaration order, stopping at the first difference.
   * Lists compare element by element in order, so hotelCodes ["A","B"] and ["B","A"] make unequal
   * queries. Optional values use their own equals, so Absent and Present(null) are unequal.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is HotelLowestRateQuery) return false
    other as HotelLowestRateQuery

    if (this.hotelCodes != other.hotelCodes) return false
    if (this.adults != other.adults) return false
    if (this.minors != other.minors) return false
    if (this.rooms != other.rooms) return false
    if (this.checkInDate != other.checkInDate) return false
    if (this.checkOutDate != other.checkOutDate) return false
    if (this.ratePlanCodes != other.ratePlanCodes) return false
    if (this.ratePlanCategories != other.ratePlanCategories) return false
    if (this.clientFileId != other.clientFileId) return false
    if (this.searchPlaceDetails != other.searchPlaceDetails) return false
    if (this.offerCode != other.offerCode) return false
    if (this.couponCode != other.couponCode) return false

    return true
  }

  /**
   * Starts at 0; each step multiplies the running value by 31 and adds the next field's hash. With
   * two fields hashing to 2 and 5 the result would be 31*2 + 5 = 67. Int overflow wraps around and
   * does not throw. Every field here is non-null, so none needs a null guard.
   */
  public override fun hashCode(): Int {
    var _result: Int = 0
    _result = 31 * _result + hotelCodes.hashCode()
    _result = 31 * _result + adults.hashCode()
    _result = 31 * _result + minors.hashCode()
    _result = 31 * _result + rooms.hashCode()
    _result = 31 * _result + checkInDate.hashCode()
    _result = 31 * _result + checkOutDate.hashCode()
    _result = 31 * _result + ratePlanCodes.hashCode()
    _result = 31 * _result + ratePlanCategories.hashCode()
    _result = 31 * _result + clientFileId.hashCode()
    _result = 31 * _result + searchPlaceDetails.hashCode()
    _result = 31 * _result + offerCode.hashCode()
    _result = 31 * _result + couponCode.hashCode()
    return _result
  }

  /**
   * Optional variables print through Optional's own toString, so an absent value and an explicit
   * null look different in the output.
   */
  public override fun toString(): String =
      "HotelLowestRateQuery(hotelCodes=$hotelCodes, adults=$adults, minors=$minors, rooms=$rooms, checkInDate=$checkInDate, checkOutDate=$checkOutDate, ratePlanCodes=$ratePlanCodes, ratePlanCategories=$ratePlanCategories, clientFileId=$clientFileId, searchPlaceDetails=$searchPlaceDetails, offerCode=$offerCode, couponCode=$couponCode)"

  /**
   * Root of the response, with one list per root field of the document. Both each list and each
   * element are nullable, so a missing field and a null entry both show up as null.
   */
  public class Data(
    public val getHotelAvailabilityLowestRate: List<GetHotelAvailabilityLowestRate?>?,
    public val fetchHotelSummary: List<FetchHotelSummary?>?,
  ) : Query.Data {
    /**
     * Kotlin's != on nullable lists is null-aware: two null lists count as equal, and a null list
     * never equals an empty one.
     */
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      other as Data

      if (this.getHotelAvailabilityLowestRate != other.getHotelAvailabilityLowestRate) return false
      if (this.fetchHotelSummary != other.fetchHotelSummary) return false

      return true
    }

    /**
     * A null list adds 0. If getHotelAvailabilityLowestRate is null and fetchHotelSummary hashes
     * to 7, the result is 31*(31*0 + 0) + 7 = 7; with both null it is 0.
     */
    public override fun hashCode(): Int {
      var _result: Int = 0
      _result = 31 * _result + (getHotelAvailabilityLowestRate?.hashCode() ?: 0)
      _result = 31 * _result + (fetchHotelSummary?.hashCode() ?: 0)
      return _result
    }

    public override fun toString(): String =
        "Data(getHotelAvailabilityLowestRate=${getHotelAvailabilityLowestRate}, fetchHotelSummary=${fetchHotelSummary})"
  }

  /**
   * One availability entry per hotel. The document fixes sortBy to RANKING_DESC, so callers cannot
   * pick the list order through a variable. hotelCode, startDate, endDate and nights are non-null,
   * while rank, the rates, taxes and fees may each be null.
   */
  public class GetHotelAvailabilityLowestRate(
    public val rank: Double?,
    public val hotelCode: String,
    public val startDate: String,
    public val endDate: String,
    public val nights: Int,
    public val lowestRate: LowestRate?,
    public val taxes: List<Tax?>?,
    public val fees: List<Fee?>?,
    public val requestedRates: List<RequestedRate?>?,
  ) {
    /**
     * lowestRate, taxes, fees and requestedRates compare deeply through their element classes'
     * equals, so two entries match only if every nested rate and charge matches.
     */
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is GetHotelAvailabilityLowestRate) return false
      other as GetHotelAvailabilityLowestRate

      if (this.rank != other.rank) return false
      if (this.hotelCode != other.hotelCode) return false
      if (this.startDate != other.startDate) return false
      if (this.endDate != other.endDate) return false
      if (this.nights != other.nights) return false
      if (this.lowestRate != other.lowestRate) return false
      if (this.taxes != other.taxes) return false
      if (this.fees != other.fees) return false
      if (this.requestedRates != other.requestedRates) return false

      return true
    }

    /**
     * Nullable fields add 0 when null, so an entry with no rates, taxes or fees still gets a hash
     * from rank, hotelCode, startDate, endDate and nights.
     */
    public override fun hashCode(): Int {
      var _result: Int = 0
      _result = 31 * _result + (rank?.hashCode() ?: 0)
      _result = 31 * _result + hotelCode.hashCode()
      _result = 31 * _result + startDate.hashCode()
      _result = 31 * _result + endDate.hashCode()
      _result = 31 * _result + nights.hashCode()
      _result = 31 * _result + (lowestRate?.hashCode() ?: 0)
      _result = 31 * _result + (taxes?.hashCode() ?: 0)
      _result = 31 * _result + (fees?.hashCode() ?: 0)
      _result = 31 * _result + (requestedRates?.hashCode() ?: 0)
      return _result
    }

    public override fun toString(): String =
        "GetHotelAvailabilityLowestRate(rank=$rank, hotelCode=$hotelCode, startDate=$startDate, endDate=$endDate, nights=$nights, lowestRate=$lowestRate, taxes=$taxes, fees=$fees, requestedRates=$requestedRates)"
  }

  /**
   * Summary entry from fetchHotelSummary, queried with the same $hotelCodes list. Nothing in these
   * classes links a summary to an availability entry; pairing them is left to the caller, for
   * example by comparing code with hotelCode.
   */
  public class FetchHotelSummary(
    public val code: String,
    public val taxes: List<SummaryTax?>?,
    public val fees: List<SummaryFee?>?,
  ) {
    /**
     * Only code is non-null, so two summaries with the same code and both charge lists null are
     * equal.
     */
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is FetchHotelSummary) return false
      other as FetchHotelSummary

      if (this.code != other.code) return false
      if (this.taxes != other.taxes) return false
      if (this.fees != other.fees) return false

      return true
    }

    public override fun hashCode(): Int {
      var _result: Int = 0
      _result = 31 * _result + code.hashCode()
      _result = 31 * _result + (taxes?.hashCode() ?: 0)
      _result = 31 * _result + (fees?.hashCode() ?: 0)
      return _result
    }

    public override fun toString(): String =
        "FetchHotelSummary(code=$code, taxes=$taxes, fees=$fees)"
  }

  /**
   * The default and member rates are each nullable on their own, so a hotel may have either one,
   * both or neither.
   */
  public class LowestRate(
    public val defaultRate: DefaultRate?,
    public val memberRate: MemberRate?,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is LowestRate) return false
      other as LowestRate

      if (this.defaultRate != other.defaultRate) return false
      if (this.memberRate != other.memberRate) return false

      return true
    }

    public override fun hashCode(): Int {
      var _result: Int = 0
      _result = 31 * _result + (defaultRate?.hashCode() ?: 0)
      _result = 31 * _result + (memberRate?.hashCode() ?: 0)
      return _result
    }

    public override fun toString(): String =
        "LowestRate(defaultRate=${defaultRate}, memberRate=${memberRate})"
  }

  /**
   * Holds the __typename the document asks for next to the RateFields fragment. Equality includes
   * __typename, so identical rate fields with different typenames are unequal.
   */
  public class DefaultRate(
    public val __typename: String,
    public val rateFields: RateFields,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is DefaultRate) return false
      other as DefaultRate

      if (this.__typename != other.__typename) return false
      if (this.rateFields != other.rateFields) return false

      return true
    }

    public override fun hashCode(): Int {
      var _result: Int = 0
      _result = 31 * _result + __typename.hashCode()
      _result = 31 * _result + rateFields.hashCode()
      return _result
    }

    public override fun toString(): String =
        "DefaultRate(__typename=$__typename, rateFields=${rateFields})"
  }

  /**
   * Same shape as DefaultRate but a separate class. equals checks the class first, so a MemberRate
   * never equals a DefaultRate even with identical contents.
   */
  public class MemberRate(
    public val __typename: String,
    public val rateFields: RateFields,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is MemberRate) return false
      other as MemberRate

      if (this.__typename != other.__typename) return false
      if (this.rateFields != other.rateFields) return false

      return true
    }

    public override fun hashCode(): Int {
      var _result: Int = 0
      _result = 31 * _result + __typename.hashCode()
      _result = 31 * _result + rateFields.hashCode()
      return _result
    }

    public override fun toString(): String =
        "MemberRate(__typename=$__typename, rateFields=${rateFields})"
  }

  /**
   * Per-stay tax charge from the availability result, read through the TaxFeeChargeFields
   * fragment, which the document selects on TaxFeeCharge.
   */
  public class Tax(
    public val __typename: String,
    public val taxFeeChargeFields: TaxFeeChargeFields,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Tax) return false
      other as Tax

      if (this.__typename != other.__typename) return false
      if (this.taxFeeChargeFields != other.taxFeeChargeFields) return false

      return true
    }

    public override fun hashCode(): Int {
      var _result: Int = 0
      _result = 31 * _result + __typename.hashCode()
      _result = 31 * _result + taxFeeChargeFields.hashCode()
      return _result
    }

    public override fun toString(): String =
        "Tax(__typename=$__typename, taxFeeChargeFields=${taxFeeChargeFields})"
  }

  /**
   * Fee entries use the same fragment as Tax, but as separate classes a Tax and a Fee with equal
   * charge fields still compare unequal.
   */
  public class Fee(
    public val __typename: String,
    public val taxFeeChargeFields: TaxFeeChargeFields,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Fee) return false
      other as Fee

      if (this.__typename != other.__typename) return false
      if (this.taxFeeChargeFields != other.taxFeeChargeFields) return false

      return true
    }

    public override fun hashCode(): Int {
      var _result: Int = 0
      _result = 31 * _result + __typename.hashCode()
      _result = 31 * _result + taxFeeChargeFields.hashCode()
      return _result
    }

    public override fun toString(): String =
        "Fee(__typename=$__typename, taxFeeChargeFields=${taxFeeChargeFields})"
  }

  /**
   * The document selects requestedRates exactly as it selects lowestRate, but the values land in
   * DefaultRate1 and MemberRate1. They therefore never compare equal to lowestRate's DefaultRate
   * or MemberRate, and code that handles both needs to read rateFields from each.
   */
  public class RequestedRate(
    public val defaultRate: DefaultRate1?,
    public val memberRate: MemberRate1?,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is RequestedRate) return false
      other as RequestedRate

      if (this.defaultRate != other.defaultRate) return false
      if (this.memberRate != other.memberRate) return false

      return true
    }

    public override fun hashCode(): Int {
      var _result: Int = 0
      _result = 31 * _result + (defaultRate?.hashCode() ?: 0)
      _result = 31 * _result + (memberRate?.hashCode() ?: 0)
      return _result
    }

    public override fun toString(): String =
        "RequestedRate(defaultRate=${defaultRate}, memberRate=${memberRate})"
  }

  /**
   * Mirrors DefaultRate field for field; only the class identity differs, and that decides
   * equality.
   */
  public class DefaultRate1(
    public val __typename: String,
    public val rateFields: RateFields,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is DefaultRate1) return false
      other as DefaultRate1

      if (this.__typename != other.__typename) return false
      if (this.rateFields != other.rateFields) return false

      return true
    }

    public override fun hashCode(): Int {
      var _result: Int = 0
      _result = 31 * _result + __typename.hashCode()
      _result = 31 * _result + rateFields.hashCode()
      return _result
    }

    public override fun toString(): String =
        "DefaultRate1(__typename=$__typename, rateFields=${rateFields})"
  }

  /**
   * Mirrors MemberRate for the requestedRates branch; equals accepts only another MemberRate1.
   */
  public class MemberRate1(
    public val __typename: String,
    public val rateFields: RateFields,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is MemberRate1) return false
      other as MemberRate1

      if (this.__typename != other.__typename) return false
      if (this.rateFields != other.rateFields) return false

      return true
    }

    public override fun hashCode(): Int {
      var _result: Int = 0
      _result = 31 * _result + __typename.hashCode()
      _result = 31 * _result + rateFields.hashCode()
      return _result
    }

    public override fun toString(): String =
        "MemberRate1(__typename=$__typename, rateFields=${rateFields})"
  }

  /**
   * Summary taxes use TaxAndFeeFields, selected on TaxAndFees. The document requests the same
   * field list as TaxFeeChargeFields, yet the Kotlin types differ, so a SummaryTax cannot stand in
   * for a Tax.
   */
  public class SummaryTax(
    public val __typename: String,
    public val taxAndFeeFields: TaxAndFeeFields,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SummaryTax) return false
      other as SummaryTax

      if (this.__typename != other.__typename) return false
      if (this.taxAndFeeFields != other.taxAndFeeFields) return false

      return true
    }

    public override fun hashCode(): Int {
      var _result: Int = 0
      _result = 31 * _result + __typename.hashCode()
      _result = 31 * _result + taxAndFeeFields.hashCode()
      return _result
    }

    public override fun toString(): String =
        "Tax1(__typename=$__typename, taxAndFeeFields=${taxAndFeeFields})"
  }

  /**
   * Same shape as SummaryTax, kept separate so fees and taxes from the summary never compare equal
   * to each other.
   */
  public class SummaryFee(
    public val __typename: String,
    public val taxAndFeeFields: TaxAndFeeFields,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SummaryFee) return false
      other as SummaryFee

      if (this.__typename != other.__typename) return false
      if (this.taxAndFeeFields != other.taxAndFeeFields) return false

      return true
    }

    public override fun hashCode(): Int {
      var _result: Int = 0
      _result = 31 * _result + __typename.hashCode()
      _result = 31 * _result + taxAndFeeFields.hashCode()
      return _result
    }

    public override fun toString(): String =
        "Fee1(__typename=$__typename, taxAndFeeFields=${taxAndFeeFields})"
  }

  /**
   * Constants shared by every instance and returned unchanged by name(), document() and id().
   */
  public companion object {
    public const val OPERATION_NAME: String = "HotelLowestRate"

    /**
     * The getter returns the same literal on each access. Variable names in it, such as
     * $hotelCodes and $searchPlaceDetails, are the keys the server expects in the variables
     * object. $searchPlaceDetails binds to the placeDetails argument, and $hotelCodes also binds
     * to hotelIds. The fragments follow the query body, and editing a selection here means editing
     * the matching classes and adapter too.
     */
    public val OPERATION_DOCUMENT: String
      get() = "query HotelLowestRate(\$hotelCodes: [String!]!, \$adults: Int!, \$minors: Int!, \$rooms: Int!, \$checkInDate: String!, \$checkOutDate: String!, \$ratePlanCodes: [String!], \$ratePlanCategories: [String!], \$clientFileId: String, \$searchPlaceDetails: SearchPlaceDetails, \$offerCode: String, \$couponCode: String) { getHotelAvailabilityLowestRate(hotelCodes: \$hotelCodes, adults: \$adults, minors: \$minors, rooms: \$rooms, checkInDate: \$checkInDate, checkOutDate: \$checkOutDate, ratePlanCodes: \$ratePlanCodes, ratePlanCategories: \$ratePlanCategories, clientFileId: \$clientFileId, sortBy: \"RANKING_DESC\", placeDetails: \$searchPlaceDetails, offerCode: \$offerCode, couponCode: \$couponCode) { rank hotelCode startDate endDate nights lowestRate { defaultRate { __typename ...RateFields } memberRate { __typename ...RateFields } } taxes { __typename ...TaxFeeChargeFields } fees { __typename ...TaxFeeChargeFields } requestedRates { defaultRate { __typename ...RateFields } memberRate { __typename ...RateFields } } } fetchHotelSummary(hotelIds: \$hotelCodes) { code taxes { __typename ...TaxAndFeeFields } fees { __typename ...TaxAndFeeFields } } }  fragment ItemizedTaxFeeAmountFields on ItemizedTaxFeeAmount { total itemizedValues }  fragment StrikethroughDetailsFields on StrikethroughDetails { amount points avgNightlyAmount avgNightlyPoints ratePlanCode currencyCode }  fragment RateFields on Rate { ratePlanCode taxInclusive currencyCode points amount amountAfterTaxFees amountBeforeTaxFees avgNightlyPoints avgNightlyAmount avgNightlyAmountAfterTaxFees avgNightlyAmountBeforeTaxFees taxes { __typename ...ItemizedTaxFeeAmountFields } fees { __typename ...ItemizedTaxFeeAmountFields } avgNightlyTaxes { __typename ...ItemizedTaxFeeAmountFields } avgNightlyFees { __typename ...ItemizedTaxFeeAmountFields } strikethroughDetails { __typename ...StrikethroughDetailsFields } discountPercentage ratePlanCategories }  fragment TaxFeeChargeFields on TaxFeeCharge { type frequency percentage amount description { shortText longText } currencyCode startDate endDate }  fragment TaxAndFeeFields on TaxAndFees { type frequency percentage amount description { shortText longText } currencyCode startDate endDate }"

    /**
     * Fixed string returned by id(), the same for every set of variables.
     */
    public const val ID: String = "27281fcd260a9c1d3617b86878f5e7371234a988dbc79c31f3cac160b19998cf"
  }
}
