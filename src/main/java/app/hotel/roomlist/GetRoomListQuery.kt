/*
 * Defines the GraphQL query that fetches availability for one hotel, one stay and one rate plan
 * code, plus the Kotlin types its response is parsed into. Apollo uses the query object for the
 * operation text, id, name and root field. Variables are written by SearchVariablesWriter, and the
 * response is read by AvailabilityLandeVoAdapter wrapped with obj(). The response types mirror the
 * selection set: keyed data arrives as lists of key/value entries, and several lists may hold
 * nulls, so FilterNotNull helpers give null-free views.
 */
package app.hotel.roomlist

import app.hotel.graphql.HotelRatePlanDetailsFields
import app.hotel.graphql.HotelRoomRateFields
import app.hotel.graphql.TaxFeeChargeFields
import app.hotel.graphql2.AvailabilityLandeVoAdapter
import app.hotel.graphql2.SearchVariablesWriter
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
 * The constructor properties are the five operation variables. clientFileId is an Optional, so it
 * can be left absent or sent as an explicit null.
 */
data class GetRoomListQuery(
  val hotelCode: String,
  val checkInDate: String,
  val checkOutDate: String,
  val ratePlanCode: String,
  val clientFileId: Optional<String?>,
) : Query<GetRoomListQuery.Data> {

    /**
     * Builds a root field named "data" of type Query on each call instead of reusing one instance.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    /**
     * Response parsing is delegated to AvailabilityLandeVoAdapter, and obj() adapts it to read the
     * response object.
     */
    override fun adapter(): Adapter<Data> = AvailabilityLandeVoAdapter.obj()

    /**
     * The id is a fixed literal and is not computed from document(), so editing the query text
     * leaves it unchanged.
     */
    override fun id(): String = "bda598a5ca9d5834784ba2e6d8f2cb071d1b66ecce34f0d0374d3a74518b7a20"

    override fun document(): String = Companion.document()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {

      // Passes this query to the shared writer, which is responsible for emitting every variable,
      // including how an absent clientFileId is handled.
      SearchVariablesWriter.writeVariables(writer, this, customScalarAdapters, withDefaultValues)
    }

    /**
     * Must match the operation name declared in document().
     */
    override fun name(): String = "GetRoomList"

  /**
   * The field is nullable, so callers must handle a response that carries no availability object.
   */
  data class Data(
    val getHotelAvailabilityLandeVo: GetHotelAvailabilityLandeVo?,
  ) : Query.Data

  /**
   * nights and the ratePlans, landeVo and rooms lists are non-null, while taxes and fees may be
   * missing as a whole.
   */
  data class GetHotelAvailabilityLandeVo(
    val nights: Int,
    val ratePlans: List<RatePlanEntry?>,
    val landeVo: List<RoomRate?>,
    val rooms: List<RoomEntry>,
    val taxes: List<TaxEntry?>?,
    val fees: List<Fee?>?,
  ) {
    /**
     * Returns null when fees is null and otherwise drops null entries, so [a, null, b] becomes [a,
     * b].
     */
    fun feesFilterNotNull(): List<Fee>? = fees?.filterNotNull()

    fun ratePlansFilterNotNull(): List<RatePlanEntry> = ratePlans.filterNotNull()

    fun landeVoFilterNotNull(): List<RoomRate> = landeVo.filterNotNull()

    fun taxesFilterNotNull(): List<TaxEntry>? = taxes?.filterNotNull()
  }

  data class RatePlanEntry(
    val key: String,
    val value: RatePlanValue?,
  )

  data class RatePlanValue(
    val __typename: String,
    val hotelRatePlanDetailsFields: HotelRatePlanDetailsFields,
  )

  /**
   * landeVo is nested two levels deep: each outer key holds a list of inner keyed entries, and
   * each inner entry carries the rates.
   */
  data class RoomRate(
    val key: String,
    val value: List<RoomRateValue?>?,
  ) {
    fun valueFilterNotNull(): List<RoomRateValue>? = value?.filterNotNull()
  }

  data class RoomRateValue(
    val key: String,
    val value: RoomRateRates?,
  )

  /**
   * Either rate may be null, so an entry can offer only a default rate, only a member rate, or
   * neither.
   */
  data class RoomRateRates(
    val defaultRate: DefaultRate?,
    val memberRate: MemberRate?,
  )

  /**
   * DefaultRate and MemberRate have the same shape but are separate types, one for each field of
   * RoomRateRates.
   */
  data class DefaultRate(
    val __typename: String,
    val hotelRoomRateFields: HotelRoomRateFields,
  )

  data class MemberRate(
    val __typename: String,
    val hotelRoomRateFields: HotelRoomRateFields,
  )

  /**
   * Unlike the other entries, value is non-null. In RoomInfo2, inventoryType is the only required
   * field.
   */
  data class RoomEntry(
    val key: String,
    val value: RoomInfo2,
  )

  data class RoomInfo2(
    val code: String?,
    val title: String?,
    val narrativeDescription: String?,
    val features: Features?,
    val inventoryType: String,
    val maxOccupancy: Int?,
    val extraBed: Boolean?,
  )

  data class Features(
    val accessible: Boolean?,
    val smoking: Boolean?,
    val suite: Boolean?,
  )

  data class TaxEntry(
    val __typename: String,
    val taxFeeChargeFields: TaxFeeChargeFields,
  )

  /**
   * Fee has the same shape as TaxEntry, and both are filled from the TaxFeeChargeFields fragment.
   */
  data class Fee(
    val __typename: String,
    val taxFeeChargeFields: TaxFeeChargeFields,
  )

  companion object {
      /**
       * ${'$'} produces a literal dollar sign for the GraphQL variables. The text fixes adults and
       * rooms at 1 and sends the four listed rate plan categories. ratePlanCodes is a one-element
       * list built from ratePlanCode. Fragment definitions follow the query in the same string.
       */
      fun document(): String = "query GetRoomList(${'$'}hotelCode: String!, ${'$'}checkInDate: String!, ${'$'}checkOutDate: String!, ${'$'}ratePlanCode: String!, ${'$'}clientFileId: String) { getHotelAvailabilityLandeVo(hotelCode: ${'$'}hotelCode, checkInDate: ${'$'}checkInDate, checkOutDate: ${'$'}checkOutDate, adults: 1, rooms: 1, ratePlanCategories: [\"FENCD\",\"PREPD\",\"PROMO\",\"PACKAGE\"], ratePlanCodes: [${'$'}ratePlanCode], clientFileId: ${'$'}clientFileId) { nights ratePlans { key value { __typename ...HotelRatePlanDetailsFields } } landeVo { key value { key value { defaultRate { __typename ...HotelRoomRateFields } memberRate { __typename ...HotelRoomRateFields } } } } rooms { key value { code title narrativeDescription features { accessible smoking suite } inventoryType maxOccupancy extraBed } } taxes { __typename ...TaxFeeChargeFields } fees { __typename ...TaxFeeChargeFields } } }  fragment HotelRatePlanDetailsFields on HotelRatePlanDetails { code childStay { childStayFree childStayFreeAge } ratePlanCategories bookingWindows { startDate duration } taxInclusive maxRoomsPerBooking requiresCP extraPersonChargeExcluded paymentPolicy { paymentType } guaranteePolicy { code } name title subTitle longDescription shortDescription disclaimerText }  fragment RoomComplementRuleFields on RoomComplementRate { avgNightlyAmountBeforeTaxFees avgNightlyAmountAfterTaxFees avgNightlyPoints avgNightlyAmount currencyCode points amount amountAfterTaxFees amountBeforeTaxFees complementBedType totalQuantity totalAvailableQuantity }  fragment ItemizedTaxFeeAmountFields on ItemizedTaxFeeAmount { total itemizedValues }  fragment HotelRoomRateFields on HotelRoomRate { ratePlanCode roomCode totalRooms totalAvailableRooms availabilityStatus roomNightlyRates { avgNightlyAmountBeforeTaxFees avgNightlyAmountAfterTaxFees avgNightlyPoints avgNightlyAmount currencyCode nights startDate endDate } adultOccupancyExtraCharges childAgeTierPrices { avgNightlyAmountBeforeTaxFees avgNightlyAmountAfterTaxFees avgNightlyPoints avgNightlyAmount currencyCode tierCode } rollAwayComplement { __typename ...RoomComplementRuleFields } cribComplement { __typename ...RoomComplementRuleFields } cancellationPolicy { freeCancellation cancellationDeadline shortDescription longDescription } currencyCode points amountAfterTaxFees amountBeforeTaxFees amount taxes { __typename ...ItemizedTaxFeeAmountFields } fees { __typename ...ItemizedTaxFeeAmountFields } avgNightlyPoints avgNightlyAmountAfterTaxFees avgNightlyAmountBeforeTaxFees avgNightlyAmount avgNightlyTaxes { __typename ...ItemizedTaxFeeAmountFields } avgNightlyFees { __typename ...ItemizedTaxFeeAmountFields } strikethroughDetails { amount points avgNightlyAmount avgNightlyPoints ratePlanCode currencyCode } discountPercentage }  fragment TaxFeeChargeFields on TaxFeeCharge { type frequency percentage amount description { shortText longText } currencyCode startDate endDate }"
    }
}
