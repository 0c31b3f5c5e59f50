/*
 * Describes one GraphQL query for the Apollo client and the typed tree its response is read into.
 * The query's eight variables are held as constructor properties, and SearchVariablesAdapter
 * writes them out. The request text comes from the companion's document(). RatesQueryAdapter,
 * reached through adapter(), turns the response into Data. From there the tree runs
 * GetHotelAvailabilityLandeVo to RoomRate2 to RoomRateEntry to RoomRateValue, ending in
 * DefaultRate and MemberRate, which each carry HotelRoomRateFields. Every class compares and
 * hashes by value over all of its properties, so equal inputs give equal queries and equal parsed
 * results.
 */
package hotel.fetch

import app.booking.graphql.RatesQueryAdapter
import app.booking.graphql.SearchVariablesAdapter
import app.hotel.graphql.HotelRoomRateFields
import java.io.IOException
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
 * Each constructor property supplies the query variable with the same name. The required variables
 * hotelCode, checkInDate, checkOutDate, adults and rooms are plain values. minors, ratePlanCodes
 * and ratePlanCategories are the optional ones and are wrapped in Optional.
 */
class GetLandeVoQuery(
  val hotelCode: String,
  val checkInDate: String,
  val checkOutDate: String,
  val adults: Int,
  val minors: Optional<Int?>,
  val rooms: Int,
  val ratePlanCodes: Optional<List<String?>?>,
  val ratePlanCategories: Optional<List<String?>?>
) : Query<GetLandeVoQuery.Data> {
  // Adapter that reads the response into Data
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  /**
   * Apollo parses responses through the adapter returned here: RatesQueryAdapter wrapped by obj().
   * That is the one place where the shape of Data is bound to the JSON, so the nested classes
   * below must keep matching what RatesQueryAdapter builds.
   */
  override fun adapter(): Adapter<Data> = RatesQueryAdapter.obj()

  // Operation id
  override fun id(): String = "9a194b1588a74fe2f9fc630172f6d9ea04d44c42046c60bd0033f9263273c50f"

  // Query document
  override fun document(): String = Companion.document()

  // Writes the query variables
  @Throws(IOException::class)
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) = SearchVariablesAdapter.writeVariables(writer, this, customScalarAdapters, withDefaultValues)

  /**
   * document() sits in the companion so the query text can be had without building a query with
   * all eight variables. The override document() above only delegates here.
   */
  companion object {
    // The ${'$'} escapes put a literal dollar sign before each variable name, because a bare $
    // would start a Kotlin string template. Variables marked with ! are required, and the
    // properties without Optional are the ones that match them. The query and each fragment it spreads
    // are joined into this one string.
    fun document(): String =
        "query GetLandeVo(${'$'}hotelCode: String!, ${'$'}checkInDate: String!, ${'$'}checkOutDate: String!, ${'$'}adults: Int!, ${'$'}minors: Int, ${'$'}rooms: Int!, ${'$'}ratePlanCodes: [String], ${'$'}ratePlanCategories: [String]) { getHotelAvailabilityLandeVo(hotelCode: ${'$'}hotelCode, checkInDate: ${'$'}checkInDate, checkOutDate: ${'$'}checkOutDate, adults: ${'$'}adults, minors: ${'$'}minors, rooms: ${'$'}rooms, ratePlanCodes: ${'$'}ratePlanCodes, ratePlanCategories: ${'$'}ratePlanCategories) { startDate endDate nights landeVo { key value { key value { defaultRate { __typename ...HotelRoomRateFields } memberRate { __typename ...HotelRoomRateFields } } } } } }  fragment RoomComplementRuleFields on RoomComplementRate { avgNightlyAmountBeforeTaxFees avgNightlyAmountAfterTaxFees avgNightlyPoints avgNightlyAmount currencyCode points amount amountAfterTaxFees amountBeforeTaxFees complementBedType totalQuantity totalAvailableQuantity }  fragment ItemizedTaxFeeAmountFields on ItemizedTaxFeeAmount { total itemizedValues }  fragment HotelRoomRateFields on HotelRoomRate { ratePlanCode roomCode totalRooms totalAvailableRooms availabilityStatus roomNightlyRates { avgNightlyAmountBeforeTaxFees avgNightlyAmountAfterTaxFees avgNightlyPoints avgNightlyAmount currencyCode nights startDate endDate } adultOccupancyExtraCharges childAgeTierPrices { avgNightlyAmountBeforeTaxFees avgNightlyAmountAfterTaxFees avgNightlyPoints avgNightlyAmount currencyCode tierCode } rollAwayComplement { __typename ...RoomComplementRuleFields } cribComplement { __typename ...RoomComplementRuleFields } cancellationPolicy { freeCancellation cancellationDeadline shortDescription longDescription } currencyCode points amountAfterTaxFees amountBeforeTaxFees amount taxes { __typename ...ItemizedTaxFeeAmountFields } fees { __typename ...ItemizedTaxFeeAmountFields } avgNightlyPoints avgNightlyAmountAfterTaxFees avgNightlyAmountBeforeTaxFees avgNightlyAmount avgNightlyTaxes { __typename ...ItemizedTaxFeeAmountFields } avgNightlyFees { __typename ...ItemizedTaxFeeAmountFields } strikethroughDetails { amount points avgNightlyAmount avgNightlyPoints ratePlanCode currencyCode } discountPercentage }"
  }

  /**
   * Two queries are equal only when all eight variable properties match. minors, ratePlanCodes and
   * ratePlanCategories are compared through the Optional wrapper's own equals, not through the
   * values inside.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GetLandeVoQuery) return false

    if (hotelCode != other.hotelCode) return false
    if (checkInDate != other.checkInDate) return false
    if (checkOutDate != other.checkOutDate) return false
    if (adults != other.adults) return false
    if (minors != other.minors) return false
    if (rooms != other.rooms) return false
    if (ratePlanCodes != other.ratePlanCodes) return false
    if (ratePlanCategories != other.ratePlanCategories) return false

    return true
  }

  /**
   * Folds each property's hash in the same order that equals checks them, multiplying the running
   * value by 31 at each step. With two fields hashing to 2 and 5, the result is 31 * 2 + 5 = 67.
   * Int overflow wraps around silently, so large products stay valid hashes. Equal queries get
   * equal hashes because each field that equals compares is included.
   */
  override fun hashCode(): Int {
    var result = hotelCode.hashCode()
    result = 31 * result + checkInDate.hashCode()
    result = 31 * result + checkOutDate.hashCode()
    result = 31 * result + adults.hashCode()
    result = 31 * result + minors.hashCode()
    result = 31 * result + rooms.hashCode()
    result = 31 * result + ratePlanCodes.hashCode()
    result = 31 * result + ratePlanCategories.hashCode()
    return result
  }

  /**
   * Must match the operation name in the query text, "query GetLandeVo".
   */
  override fun name(): String = "GetLandeVo"

  /**
   * Prints every variable in constructor order. Optional properties print through their own
   * toString, so the wrapper is visible in the output.
   */
  override fun toString(): String = kotlin.text.buildString {
    append("GetLandeVoQuery(")
    append("hotelCode=")
    append(hotelCode)
    append(", ")
    append("checkInDate=")
    append(checkInDate)
    append(", ")
    append("checkOutDate=")
    append(checkOutDate)
    append(", ")
    append("adults=")
    append(adults)
    append(", ")
    append("minors=")
    append(minors)
    append(", ")
    append("rooms=")
    append(rooms)
    append(", ")
    append("ratePlanCodes=")
    append(ratePlanCodes)
    append(", ")
    append("ratePlanCategories=")
    append(ratePlanCategories)
    append(")")
  }

  /**
   * getHotelAvailabilityLandeVo is nullable, so a response without that field still produces a
   * Data.
   */
  class Data(val getHotelAvailabilityLandeVo: GetHotelAvailabilityLandeVo?) : Query.Data {
    /**
     * The result is equal only when both wrappers hold equal availability objects, or both hold
     * null.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      if (getHotelAvailabilityLandeVo != other.getHotelAvailabilityLandeVo) return false

      return true
    }

    /**
     * A Data whose availability is null hashes to 0.
     */
    override fun hashCode(): Int {
      return (getHotelAvailabilityLandeVo?.hashCode() ?: 0)
    }

    override fun toString(): String = kotlin.text.buildString {
      append("Data(")
      append("getHotelAvailabilityLandeVo=")
      append(getHotelAvailabilityLandeVo)
      append(")")
    }
  }

  /**
   * Holds the one availability object of the response. startDate and endDate stay as strings,
   * nights is a plain count, and landeVo is a non-null list of the outer key and value entries.
   */
  class GetHotelAvailabilityLandeVo(
    val startDate: String,
    val endDate: String,
    val nights: Int,
    val landeVo: List<RoomRate2>
  ) {
    /**
     * Returns a new mutable list holding the same RoomRate2 references in the same order. Adding
     * to or removing from the result leaves landeVo unchanged, but the elements are shared. An
     * empty landeVo gives an empty list.
     */
    fun getLandeVoCopy(): List<RoomRate2> {
      val result0 = mutableListOf<RoomRate2>()
      for (item0 in landeVo) {
        result0.add(item0)
      }
      return result0
    }

    /**
     * The landeVo lists are compared with List equality, which for standard lists checks each
     * RoomRate2 in order. The same entries in a different order make the objects unequal.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is GetHotelAvailabilityLandeVo) return false

      if (startDate != other.startDate) return false
      if (endDate != other.endDate) return false
      if (nights != other.nights) return false
      if (landeVo != other.landeVo) return false

      return true
    }

    /**
     * Same 31-based fold as the query's hashCode. The landeVo list hash depends on the order of
     * its elements, which keeps it in step with equals.
     */
    override fun hashCode(): Int {
      var result = startDate.hashCode()
      result = 31 * result + endDate.hashCode()
      result = 31 * result + nights.hashCode()
      result = 31 * result + landeVo.hashCode()
      return result
    }

    override fun toString(): String = kotlin.text.buildString {
      append("GetHotelAvailabilityLandeVo(")
      append("startDate=")
      append(startDate)
      append(", ")
      append("endDate=")
      append(endDate)
      append(", ")
      append("nights=")
      append(nights)
      append(", ")
      append("landeVo=")
      append(landeVo)
      append(")")
    }
  }

  /**
   * Matches the outer key and value level of landeVo in the query. Each key maps to a list of
   * RoomRateEntry, which is the inner key and value level. The list may be null, and null hashes
   * as 0.
   */
  class RoomRate2(val key: String, val value: List<RoomRateEntry>?) {
    /**
     * Compares key and then the nested list. A null value equals only another null value.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is RoomRate2) return false

      if (key != other.key) return false
      if (value != other.value) return false

      return true
    }

    /**
     * With value null, the result reduces to 31 * key.hashCode(). For example, a key hashing to 3
     * gives 93.
     */
    override fun hashCode(): Int {
      var result = key.hashCode()
      result = 31 * result + (value?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = kotlin.text.buildString {
      append("RoomRate(")
      append("key=")
      append(key)
      append(", ")
      append("value=")
      append(value)
      append(")")
    }
  }

  /**
   * Inner key and value level of landeVo. The value is nullable, so an entry can carry a key with
   * no rate data.
   */
  class RoomRateEntry(val key: String, val value: RoomRateValue?) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is RoomRateEntry) return false

      if (key != other.key) return false
      if (value != other.value) return false

      return true
    }

    /**
     * A null value contributes 0, so an entry with a key hashing to 4 and no value hashes to 124.
     */
    override fun hashCode(): Int {
      var result = key.hashCode()
      result = 31 * result + (value?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = kotlin.text.buildString {
      append("Value(")
      append("key=")
      append(key)
      append(", ")
      append("value=")
      append(value)
      append(")")
    }
  }

  /**
   * Holds the two rate selections of one inner entry, defaultRate and memberRate. Either may be
   * null on its own.
   */
  class RoomRateValue(val defaultRate: DefaultRate?, val memberRate: MemberRate?) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is RoomRateValue) return false

      if (defaultRate != other.defaultRate) return false
      if (memberRate != other.memberRate) return false

      return true
    }

    /**
     * When both rates are null, the result is 31 * 0 + 0 = 0. That case cannot be told apart by
     * hash from any other value whose parts also hash to 0.
     */
    override fun hashCode(): Int {
      var result = (defaultRate?.hashCode() ?: 0)
      result = 31 * result + (memberRate?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = kotlin.text.buildString {
      append("Value1(")
      append("defaultRate=")
      append(defaultRate)
      append(", ")
      append("memberRate=")
      append(memberRate)
      append(")")
    }
  }

  /**
   * Matches the query's defaultRate selection, which asks for __typename and spreads
   * HotelRoomRateFields. The fragment data is kept whole in hotelRoomRateFields rather than split
   * into fields here.
   */
  class DefaultRate(val __typename: String, val hotelRoomRateFields: HotelRoomRateFields) {
    /**
     * The type check means a MemberRate is never equal to a DefaultRate, even when both hold the
     * same __typename and the same fragment data.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is DefaultRate) return false

      if (__typename != other.__typename) return false
      if (hotelRoomRateFields != other.hotelRoomRateFields) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + hotelRoomRateFields.hashCode()
      return result
    }

    override fun toString(): String = kotlin.text.buildString {
      append("DefaultRate(")
      append("__typename=")
      append(__typename)
      append(", ")
      append("hotelRoomRateFields=")
      append(hotelRoomRateFields)
      append(")")
    }
  }

  /**
   * Same shape as DefaultRate, but it matches the memberRate selection. Keeping it a separate type
   * lets code tell the two rates apart by type as well as by field.
   */
  class MemberRate(val __typename: String, val hotelRoomRateFields: HotelRoomRateFields) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is MemberRate) return false

      if (__typename != other.__typename) return false
      if (hotelRoomRateFields != other.hotelRoomRateFields) return false

      return true
    }

    /**
     * Hashes __typename and the fragment with the 31 fold. The same contents therefore give the
     * same hash as a DefaultRate, even though equals keeps the two types apart.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + hotelRoomRateFields.hashCode()
      return result
    }

    override fun toString(): String = kotlin.text.buildString {
      append("MemberRate(")
      append("__typename=")
      append(__typename)
      append(", ")
      append("hotelRoomRateFields=")
      append(hotelRoomRateFields)
      append(")")
    }
  }
}
