/*
 * Defines one Apollo GraphQL query that fetches a hotel's room availability and rates for given
 * dates and party size, together with a summary of the same hotel code. The constructor properties
 * are the query variables: serializeVariables hands them to AvailabilityVariablesAdapter, and
 * HotelAvailabilityAdapter reads the response into the nested Data types declared here. The client
 * identifies and sends the operation through id(), name() and document(). The response types form
 * a tree: Data holds the availability result and a list of hotel summaries, and the availability
 * result holds taxes, fees, a two-level keyed rate table, rate plans and rooms. The query itself
 * and every nested class override equals, hashCode and toString by hand over all their fields.
 */
package app.hotel.roomrate

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.obj
import app.graphql.adapter3.AvailabilityVariablesAdapter
import app.graphql.adapter3.HotelAvailabilityAdapter
import app.hotel.graphql.HotelRoomRateFields
import app.hotel.graphql.TaxFeeChargeFields
import com.apollographql.apollo.api.json.JsonWriter

/**
 * Each constructor property is one variable of the query document, with the same name. Variables
 * marked required there (!) are plain types. Nullable ones are wrapped in Optional, so a caller
 * can leave a variable out with Optional.Absent, which is distinct from sending null with
 * Optional.Present(null). For example, ratePlanCodes is declared [String], a nullable list of
 * nullable strings, so its type is Optional<List<String?>?>. ratePlanCategories is [String!], so
 * its elements are non-null.
 */
class LandeVoQuery(
  val hotelCode: String,
  val adults: Int,
  val minors: Int,
  val rooms: Int,
  val checkInDate: String,
  val checkOutDate: String,
  val clientFileId: Optional<String?>,
  val ratePlanCodes: Optional<List<String?>?>,
  val ratePlanCategories: Optional<List<String>?>,
  val roomCodes: List<String>,
  val offerCode: Optional<String?>,
  val couponCode: Optional<String?>,
) : Query<LandeVoQuery.Data> {
  /**
   * The root field is named data with type Query. It is the top of the response tree that the
   * adapter from adapter() fills.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  /**
   * Response JSON under the root is parsed by HotelAvailabilityAdapter, wrapped with Apollo's
   * obj() helper, into a Data instance.
   */
  override fun adapter(): Adapter<Data> = HotelAvailabilityAdapter.obj()

  /**
   * Returns the fixed OPERATION_ID constant, so every instance reports the same id whatever its
   * variables.
   */
  override fun id(): String = OPERATION_ID

  /**
   * Returns the same query text for every instance; the variable values travel separately through
   * serializeVariables.
   */
  override fun document(): String = Companion.document

  /**
   * Matches the operation name in the document text, query LandeVo(...).
   */
  override fun name(): String = "LandeVo"

  /**
   * Writes the variables as JSON for the request. Field naming and the handling of Absent versus
   * Present values are left entirely to AvailabilityVariablesAdapter.
   */
  override fun serializeVariables(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean,
  ) {
    // Passes this instance itself, so the adapter receives all twelve constructor properties
    // through one argument. The writer, customScalarAdapters and withDefaultValues go through
    // unchanged.
    AvailabilityVariablesAdapter.writeAvailabilityVariables(
      writer,
      this,
      customScalarAdapters,
      withDefaultValues,
    )
  }

  /**
   * Two queries are equal only when all twelve variables match. Optional fields compare with
   * Apollo's Optional equality, so offerCode = Optional.Absent does not equal offerCode =
   * Optional.Present(null).
   */
  override fun equals(other: Any?): Boolean = other is LandeVoQuery &&
      hotelCode == other.hotelCode &&
      adults == other.adults &&
      minors == other.minors &&
      rooms == other.rooms &&
      checkInDate == other.checkInDate &&
      checkOutDate == other.checkOutDate &&
      clientFileId == other.clientFileId &&
      ratePlanCodes == other.ratePlanCodes &&
      ratePlanCategories == other.ratePlanCategories &&
      roomCodes == other.roomCodes &&
      offerCode == other.offerCode &&
      couponCode == other.couponCode

  /**
   * Folds the same twelve fields as equals, in declaration order, multiplying by 31 at each step,
   * so equal queries hash alike. The first field's hash ends up multiplied by 31 eleven times, and
   * the Int arithmetic wraps on overflow without error.
   */
  override fun hashCode(): Int {
    var result = hotelCode.hashCode()
    result = result * 31 + adults.hashCode()
    result = result * 31 + minors.hashCode()
    result = result * 31 + rooms.hashCode()
    result = result * 31 + checkInDate.hashCode()
    result = result * 31 + checkOutDate.hashCode()
    result = result * 31 + clientFileId.hashCode()
    result = result * 31 + ratePlanCodes.hashCode()
    result = result * 31 + ratePlanCategories.hashCode()
    result = result * 31 + roomCodes.hashCode()
    result = result * 31 + offerCode.hashCode()
    result = result * 31 + couponCode.hashCode()
    return result
  }

  /**
   * Optional fields print through their own toString rather than as the bare value.
   */
  override fun toString(): String =
      "LandeVoQuery(hotelCode=$hotelCode, adults=$adults, minors=$minors, rooms=$rooms, " +
      "checkInDate=$checkInDate, checkOutDate=$checkOutDate, clientFileId=$clientFileId, " +
      "ratePlanCodes=$ratePlanCodes, ratePlanCategories=$ratePlanCategories, roomCodes=$roomCodes, " +
      "offerCode=$offerCode, couponCode=$couponCode)"

  /**
   * One tax charge: its __typename plus the fields parsed from the TaxFeeChargeFields fragment.
   */
  data class Tax(
    val __typename: String,
    val taxFeeChargeFields: TaxFeeChargeFields,
  ) {
    override fun equals(other: Any?): Boolean = other is Tax && __typename == other.__typename && taxFeeChargeFields == other.taxFeeChargeFields

    override fun hashCode(): Int = __typename.hashCode() * 31 + taxFeeChargeFields.hashCode()

    override fun toString(): String = "Tax(__typename=$__typename, taxFeeChargeFields=$taxFeeChargeFields)"
  }

  /**
   * Same shape as Tax but filled from the fees selection. Because equals tests `other is Fee`, a
   * Fee and a Tax holding identical fields are never equal.
   */
  data class Fee(
    val __typename: String,
    val taxFeeChargeFields: TaxFeeChargeFields,
  ) {
    override fun equals(other: Any?): Boolean = other is Fee && __typename == other.__typename && taxFeeChargeFields == other.taxFeeChargeFields

    override fun hashCode(): Int = __typename.hashCode() * 31 + taxFeeChargeFields.hashCode()

    override fun toString(): String = "Fee(__typename=$__typename, taxFeeChargeFields=$taxFeeChargeFields)"
  }

  /**
   * A default rate wrapping the HotelRoomRateFields fragment, which carries ratePlanCode and
   * roomCode among its fields in the document.
   */
  data class DefaultRate(
    val __typename: String,
    val hotelRoomRateFields: HotelRoomRateFields,
  ) {
    override fun equals(other: Any?): Boolean = other is DefaultRate && __typename == other.__typename && hotelRoomRateFields == other.hotelRoomRateFields

    override fun hashCode(): Int = __typename.hashCode() * 31 + hotelRoomRateFields.hashCode()

    override fun toString(): String = "DefaultRate(__typename=$__typename, hotelRoomRateFields=$hotelRoomRateFields)"
  }

  /**
   * Same shape as DefaultRate; its equals checks the type, so the two are never equal to each
   * other.
   */
  data class MemberRate(
    val __typename: String,
    val hotelRoomRateFields: HotelRoomRateFields,
  ) {
    override fun equals(other: Any?): Boolean = other is MemberRate && __typename == other.__typename && hotelRoomRateFields == other.hotelRoomRateFields

    override fun hashCode(): Int = __typename.hashCode() * 31 + hotelRoomRateFields.hashCode()

    override fun toString(): String = "MemberRate(__typename=$__typename, hotelRoomRateFields=$hotelRoomRateFields)"
  }

  /**
   * The leaf of the landeVo table. Either rate may be null, so a slot can hold only a default
   * rate, only a member rate, both, or neither.
   */
  data class Value1(
    val defaultRate: DefaultRate?,
    val memberRate: MemberRate?,
  ) {
    override fun equals(other: Any?): Boolean = other is Value1 && defaultRate == other.defaultRate && memberRate == other.memberRate

    /**
     * A null side counts as 0, so Value1(null, null) hashes to 0 and Value1(null, m) hashes to
     * m.hashCode().
     */
    override fun hashCode(): Int = (defaultRate?.hashCode() ?: 0) * 31 + (memberRate?.hashCode() ?: 0)

    override fun toString(): String = "Value1(defaultRate=$defaultRate, memberRate=$memberRate)"
  }

  /**
   * The inner entry of landeVo. Each RoomRate2 key maps to a list of these, and each of these
   * maps its key to a default and member rate pair.
   */
  data class Value(
    val key: String,
    val value: Value1?,
  ) {
    override fun equals(other: Any?): Boolean = other is Value && key == other.key && value == other.value

    override fun hashCode(): Int = key.hashCode() * 31 + (value?.hashCode() ?: 0)

    override fun toString(): String = "Value(key=$key, value=$value)"
  }

  /**
   * The outer entry of the landeVo table. Reaching a rate takes two key lookups, the RoomRate2 key
   * and then a Value key, before choosing defaultRate or memberRate. A null value list and an
   * empty one are distinct and compare unequal.
   */
  data class RoomRate2(
    val key: String,
    val value: List<Value>?,
  ) {
    override fun equals(other: Any?): Boolean = other is RoomRate2 && key == other.key && value == other.value

    override fun hashCode(): Int = key.hashCode() * 31 + (value?.hashCode() ?: 0)

    override fun toString(): String = "RoomRate(key=$key, value=$value)"
  }

  /**
   * One booking window of a rate plan. Both parts are kept as the nullable strings received, with
   * no parsing here.
   */
  data class BookingWindow(
    val startDate: String?,
    val duration: String?,
  ) {
    override fun equals(other: Any?): Boolean = other is BookingWindow && startDate == other.startDate && duration == other.duration

    override fun hashCode(): Int = (startDate?.hashCode() ?: 0) * 31 + (duration?.hashCode() ?: 0)

    override fun toString(): String = "BookingWindow(startDate=$startDate, duration=$duration)"
  }

  /**
   * Details of one rate plan, reached through RatePlan2. Only code is non-null; every other field
   * is null when the response omits it.
   */
  data class Value2(
    val code: String,
    val name: String?,
    val title: String?,
    val subTitle: String?,
    val longDescription: String?,
    val shortDescription: String?,
    val ratePlanCategories: List<String>?,
    val disclaimerText: String?,
    val taxInclusive: Boolean?,
    val maxRoomsPerBooking: Int?,
    val requiresCP: Boolean?,
    val extraPersonChargeExcluded: Boolean?,
    val bookingWindows: List<BookingWindow>?,
  ) {
    /**
     * Returns a new list holding the same BookingWindow objects, so changing it does not touch
     * this instance; a null list stays null.
     */
    fun copyBookingWindows(): List<BookingWindow>? = bookingWindows?.toList()

    /**
     * Follows the same shallow-copy rule as copyBookingWindows.
     */
    fun copyRatePlanCategories(): List<String>? = ratePlanCategories?.toList()

    /**
     * Compares all thirteen fields. The lists compare element by element in order, so the same
     * categories in a different order make two plans unequal.
     */
    override fun equals(other: Any?): Boolean = other is Value2 && code == other.code && name == other.name && title == other.title && subTitle == other.subTitle && longDescription == other.longDescription && shortDescription == other.shortDescription && ratePlanCategories == other.ratePlanCategories && disclaimerText == other.disclaimerText && taxInclusive == other.taxInclusive && maxRoomsPerBooking == other.maxRoomsPerBooking && requiresCP == other.requiresCP && extraPersonChargeExcluded == other.extraPersonChargeExcluded && bookingWindows == other.bookingWindows

    /**
     * A plan with only code set hashes to code.hashCode() times 31 to the twelfth power, wrapped
     * to Int, because each null field adds 0.
     */
    override fun hashCode(): Int {
      var result = code.hashCode()
      result = result * 31 + (name?.hashCode() ?: 0)
      result = result * 31 + (title?.hashCode() ?: 0)
      result = result * 31 + (subTitle?.hashCode() ?: 0)
      result = result * 31 + (longDescription?.hashCode() ?: 0)
      result = result * 31 + (shortDescription?.hashCode() ?: 0)
      result = result * 31 + (ratePlanCategories?.hashCode() ?: 0)
      result = result * 31 + (disclaimerText?.hashCode() ?: 0)
      result = result * 31 + (taxInclusive?.hashCode() ?: 0)
      result = result * 31 + (maxRoomsPerBooking?.hashCode() ?: 0)
      result = result * 31 + (requiresCP?.hashCode() ?: 0)
      result = result * 31 + (extraPersonChargeExcluded?.hashCode() ?: 0)
      result = result * 31 + (bookingWindows?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "Value2(code=$code, name=$name, title=$title, subTitle=$subTitle, longDescription=$longDescription, shortDescription=$shortDescription, ratePlanCategories=$ratePlanCategories, disclaimerText=$disclaimerText, taxInclusive=$taxInclusive, maxRoomsPerBooking=$maxRoomsPerBooking, requiresCP=$requiresCP, extraPersonChargeExcluded=$extraPersonChargeExcluded, bookingWindows=$bookingWindows)"
  }

  /**
   * A keyed rate plan entry; nothing here checks that the key matches value.code.
   */
  data class RatePlan2(
    val key: String,
    val value: Value2?,
  ) {
    override fun equals(other: Any?): Boolean = other is RatePlan2 && key == other.key && value == other.value

    override fun hashCode(): Int = key.hashCode() * 31 + (value?.hashCode() ?: 0)

    override fun toString(): String = "RatePlan(key=$key, value=$value)"
  }

  /**
   * Room capacity details; both fields may be null.
   */
  data class Value3(
    val maxOccupancy: Int?,
    val extraBed: Boolean?,
  ) {
    override fun equals(other: Any?): Boolean = other is Value3 && maxOccupancy == other.maxOccupancy && extraBed == other.extraBed

    override fun hashCode(): Int = (maxOccupancy?.hashCode() ?: 0) * 31 + (extraBed?.hashCode() ?: 0)

    override fun toString(): String = "Value3(maxOccupancy=$maxOccupancy, extraBed=$extraBed)"
  }

  /**
   * Unlike the RatePlan2 and landeVo entries, its value is non-null, so its hashCode uses
   * value.hashCode() without a null fallback.
   */
  data class Room2(
    val key: String,
    val value: Value3,
  ) {
    override fun equals(other: Any?): Boolean = other is Room2 && key == other.key && value == other.value

    override fun hashCode(): Int = key.hashCode() * 31 + value.hashCode()

    override fun toString(): String = "Room(key=$key, value=$value)"
  }

  /**
   * landeVo, ratePlans and rooms are never null. Taxes and fees may be null, so callers must
   * tell "none returned" apart from an empty list.
   */
  data class GetHotelAvailabilityLandeVo(
    val startDate: String,
    val endDate: String,
    val nights: Int,
    val taxes: List<Tax>?,
    val fees: List<Fee>?,
    val landeVo: List<RoomRate2>,
    val ratePlans: List<RatePlan2>,
    val rooms: List<Room2>,
  ) {
    /**
     * copyFees and copyTaxes pass null through unchanged. copyRatePlans and copyLandeVo always
     * return a new list holding the same elements.
     */
    fun copyFees(): List<Fee>? = fees?.toList()

    fun copyRatePlans(): List<RatePlan2> = ratePlans.toList()

    fun copyLandeVo(): List<RoomRate2> = landeVo.toList()

    fun copyTaxes(): List<Tax>? = taxes?.toList()

    /**
     * Compares all eight fields, and each list compares in order.
     */
    override fun equals(other: Any?): Boolean = other is GetHotelAvailabilityLandeVo && startDate == other.startDate && endDate == other.endDate && nights == other.nights && taxes == other.taxes && fees == other.fees && landeVo == other.landeVo && ratePlans == other.ratePlans && rooms == other.rooms

    /**
     * A null taxes or fees list adds 0, while an empty list adds 1, since an empty List hashes to
     * 1. This matches equals, which also treats null and empty as different.
     */
    override fun hashCode(): Int {
      var result = startDate.hashCode()
      result = result * 31 + endDate.hashCode()
      result = result * 31 + nights.hashCode()
      result = result * 31 + (taxes?.hashCode() ?: 0)
      result = result * 31 + (fees?.hashCode() ?: 0)
      result = result * 31 + landeVo.hashCode()
      result = result * 31 + ratePlans.hashCode()
      result = result * 31 + rooms.hashCode()
      return result
    }

    override fun toString(): String = "GetHotelAvailabilityLandeVo(startDate=$startDate, endDate=$endDate, nights=$nights, taxes=$taxes, fees=$fees, landeVo=$landeVo, ratePlans=$ratePlans, rooms=$rooms)"
  }

  data class TimeZoneInfo(
    val location: String?,
  ) {
    override fun equals(other: Any?): Boolean = other is TimeZoneInfo && location == other.location

    /**
     * Kotlin's hashCode on a nullable receiver returns 0 for null, so a null location hashes to 0,
     * the same as the ?: 0 pattern elsewhere.
     */
    override fun hashCode(): Int = location.hashCode()

    override fun toString(): String = "TimeZoneInfo(location=$location)"
  }

  data class ParticipantDetails(
    val directBillParticipant: Boolean?,
    val coOpParticipant: Boolean?,
  ) {
    override fun equals(other: Any?): Boolean = other is ParticipantDetails && directBillParticipant == other.directBillParticipant && coOpParticipant == other.coOpParticipant

    override fun hashCode(): Int = (directBillParticipant?.hashCode() ?: 0) * 31 + (coOpParticipant?.hashCode() ?: 0)

    override fun toString(): String = "ParticipantDetails(directBillParticipant=$directBillParticipant, coOpParticipant=$coOpParticipant)"
  }

  /**
   * brandCode is non-null, unlike the other fields of the summary.
   */
  data class BrandProduct(
    val brandCode: String,
  ) {
    override fun equals(other: Any?): Boolean = other is BrandProduct && brandCode == other.brandCode

    override fun hashCode(): Int = brandCode.hashCode()

    override fun toString(): String = "BrandProduct(brandCode=$brandCode)"
  }

  /**
   * Requested with hotelIds: [$hotelCode], a list holding only the query's hotelCode. Each of its
   * three parts may be null.
   */
  data class FetchHotelSummary(
    val timeZoneInfo: TimeZoneInfo?,
    val participantDetails: ParticipantDetails?,
    val brandProduct: BrandProduct?,
  ) {
    override fun equals(other: Any?): Boolean = other is FetchHotelSummary && timeZoneInfo == other.timeZoneInfo && participantDetails == other.participantDetails && brandProduct == other.brandProduct

    override fun hashCode(): Int {
      // Starts from 0 when timeZoneInfo is null, so a summary with all three parts null hashes to
      // 0.
      var result = timeZoneInfo?.hashCode() ?: 0
      result = result * 31 + (participantDetails?.hashCode() ?: 0)
      result = result * 31 + (brandProduct?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "FetchHotelSummary(timeZoneInfo=$timeZoneInfo, participantDetails=$participantDetails, brandProduct=$brandProduct)"
  }

  /**
   * Both parts are nullable, so a response lacking either one still yields a Data, and callers
   * must check each part before use.
   */
  data class Data(
    val getHotelAvailabilityLandeVo: GetHotelAvailabilityLandeVo?,
    val fetchHotelSummary: List<FetchHotelSummary>?,
  ) : Query.Data {
    fun copyFetchHotelSummary(): List<FetchHotelSummary>? = fetchHotelSummary?.toList()

    override fun equals(other: Any?): Boolean = other is Data && getHotelAvailabilityLandeVo == other.getHotelAvailabilityLandeVo && fetchHotelSummary == other.fetchHotelSummary

    /**
     * Data(null, null) hashes to 0; with only a summary list present, the hash equals that list's
     * hashCode.
     */
    override fun hashCode(): Int = (getHotelAvailabilityLandeVo?.hashCode() ?: 0) * 31 + (fetchHotelSummary?.hashCode() ?: 0)

    override fun toString(): String = "Data(getHotelAvailabilityLandeVo=$getHotelAvailabilityLandeVo, fetchHotelSummary=$fetchHotelSummary)"
  }

  /**
   * The document declares the same twelve variables as the constructor and then appends its
   * fragment definitions. GraphQL needs every spread fragment defined in the same document.
   * RoomComplementRuleFields and ItemizedTaxFeeAmountFields are spread only inside
   * HotelRoomRateFields.
   */
  companion object {
    /**
     * The fixed id returned by id(); as a const, it is the same for every instance.
     */
    const val OPERATION_ID: String = "b1bcb5519257468f098d52fa0d9e9821ce0f82883caeffa4deeeaf5f8273fb00"

    // GraphQL document sent for this query
    val document: String
      get() = "query LandeVo(\$hotelCode: String!, \$adults: Int!, \$minors: Int!, \$rooms: Int!, \$checkInDate: String!, \$checkOutDate: String!, \$clientFileId: String, \$ratePlanCodes: [String], \$ratePlanCategories: [String!], \$roomCodes: [String!]!, \$offerCode: String, \$couponCode: String) { getHotelAvailabilityLandeVo(hotelCode: \$hotelCode, adults: \$adults, minors: \$minors, rooms: \$rooms, checkInDate: \$checkInDate, checkOutDate: \$checkOutDate, clientFileId: \$clientFileId, ratePlanCodes: \$ratePlanCodes, ratePlanCategories: \$ratePlanCategories, roomCodes: \$roomCodes, offerCode: \$offerCode, couponCode: \$couponCode) { startDate endDate nights taxes { __typename ...TaxFeeChargeFields } fees { __typename ...TaxFeeChargeFields } landeVo { key value { key value { defaultRate { __typename ...HotelRoomRateFields } memberRate { __typename ...HotelRoomRateFields } } } } ratePlans { key value { code name title subTitle longDescription shortDescription ratePlanCategories disclaimerText taxInclusive maxRoomsPerBooking requiresCP extraPersonChargeExcluded bookingWindows { startDate duration } } } rooms { key value { maxOccupancy extraBed } } } fetchHotelSummary(hotelIds: [\$hotelCode]) { timeZoneInfo { location } participantDetails { directBillParticipant coOpParticipant } brandProduct { brandCode } } }  fragment TaxFeeChargeFields on TaxFeeCharge { type frequency percentage amount description { shortText longText } currencyCode startDate endDate }  fragment RoomComplementRuleFields on RoomComplementRate { avgNightlyAmountBeforeTaxFees avgNightlyAmountAfterTaxFees avgNightlyPoints avgNightlyAmount currencyCode points amount amountAfterTaxFees amountBeforeTaxFees complementBedType totalQuantity totalAvailableQuantity }  fragment ItemizedTaxFeeAmountFields on ItemizedTaxFeeAmount { total itemizedValues }  fragment HotelRoomRateFields on HotelRoomRate { ratePlanCode roomCode totalRooms totalAvailableRooms availabilityStatus roomNightlyRates { avgNightlyAmountBeforeTaxFees avgNightlyAmountAfterTaxFees avgNightlyPoints avgNightlyAmount currencyCode nights startDate endDate } adultOccupancyExtraCharges childAgeTierPrices { avgNightlyAmountBeforeTaxFees avgNightlyAmountAfterTaxFees avgNightlyPoints avgNightlyAmount currencyCode tierCode } rollAwayComplement { __typename ...RoomComplementRuleFields } cribComplement { __typename ...RoomComplementRuleFields } cancellationPolicy { freeCancellation cancellationDeadline shortDescription longDescription } currencyCode points amountAfterTaxFees amountBeforeTaxFees amount taxes { __typename ...ItemizedTaxFeeAmountFields } fees { __typename ...ItemizedTaxFeeAmountFields } avgNightlyPoints avgNightlyAmountAfterTaxFees avgNightlyAmountBeforeTaxFees avgNightlyAmount avgNightlyTaxes { __typename ...ItemizedTaxFeeAmountFields } avgNightlyFees { __typename ...ItemizedTaxFeeAmountFields } strikethroughDetails { amount points avgNightlyAmount avgNightlyPoints ratePlanCode currencyCode } discountPercentage }"
  }
}
