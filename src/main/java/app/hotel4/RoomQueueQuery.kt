/*
 * Defines a GraphQL availability query for one room code at one hotel over a check-in/check-out
 * range, along with the typed model of its response. Callers build a RoomQueueQuery from the
 * variables. serializeVariables passes it to RoomAvailabilityVariablesAdapter, document() supplies
 * the query text, and adapter() parses the response into Data. In the response, ratePlans and
 * rooms are keyed lists, and landeVo is a keyed list of keyed lists that leads to default and
 * member rates. Taxes, fees, rate-plan details and room rates are read into shared fragment types.
 */
package app.hotel4

import app.graphql.adapter4.HotelAvailabilityLandeVoAdapter
import app.graphql.adapter4.RoomAvailabilityVariablesAdapter
import app.hotel.graphql.HotelRatePlanDetailsFields
import app.hotel.graphql.HotelRoomRateFields
import app.hotel.graphql.TaxFeeChargeFields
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
 * Non-Optional properties map to the non-null (!) variables in DOCUMENT, and Optional ones to
 * nullable variables. roomCode is not sent alone: the query wraps it as roomCodes: [$roomCode],
 * and hotelId is bound to the hotelCode argument.
 */
data class RoomQueueQuery(
    val hotelId: String,
    val roomCode: String,
    val checkInDate: String,
    val checkOutDate: String,
    val clientFileId: Optional<String>,
    val adults: Int,
    val minors: Optional<Int>,
    val ageOfMinors: Optional<List<Int>?>,
    val rooms: Int,
    val ratePlanCategories: Optional<List<String?>?>,
    val ratePlanCodes: Optional<List<String?>?>
) : Query<RoomQueueQuery.Data> {
    // Query document
    override fun document(): String = DOCUMENT

    /**
     * The name "RoomQueue" has to match the operation name declared at the start of DOCUMENT.
     */
    override fun name(): String = "RoomQueue"

    // Writes the query variables
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        // Variable names written here must match the $-variables declared in DOCUMENT. Only the
        // Optional fields are optional there; the rest are required.
        RoomAvailabilityVariablesAdapter.writeVariables(writer, this, customScalarAdapters, withDefaultValues)
    }

    // Response adapter
    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    /**
     * The parsed fields must line up with the selection set in DOCUMENT, because the adapter fills
     * Data and the nested classes below from that JSON.
     */
    override fun adapter(): Adapter<Data> = HotelAvailabilityLandeVoAdapter.obj()

    // Operation id
    override fun id(): String = "adb575c57557bc127ac7013bbe7f786ee1c5d5e60455275a21d05af58ed805e5"

    /**
     * getHotelAvailabilityLandeVo is nullable, so callers must handle a response where the root
     * field is null.
     */
    data class Data(
        val getHotelAvailabilityLandeVo: GetHotelAvailabilityLandeVo?
    ) : Query.Data

    /**
     * Each flag is nullable and is read from the features selection of a room value.
     */
    data class Features(
        val accessible: Boolean?,
        val efficiency: Boolean?,
        val smoking: Boolean?,
        val suite: Boolean?
    )

    /**
     * Only code is selected for each amenity.
     */
    data class Amenity(
        val code: String
    )

    /**
     * ratePlans, landeVo and rooms arrive as key/value lists. landeVo nests a second key/value
     * level under each outer key.
     */
    data class GetHotelAvailabilityLandeVo(
        val startDate: String,
        val endDate: String,
        val nights: Int,
        val ratePlans: List<RatePlan>,
        val landeVo: List<RoomRate>,
        val rooms: List<Room>,
        val taxes: List<Tax>?,
        val fees: List<Fee>?
    ) {
        /**
         * Null fees stay null rather than becoming an empty list; toList() is applied only when the
         * list is present. taxList follows the same rule.
         */
        fun feeList(): List<Fee>? = fees?.let { it.toList() }

        /**
         * Because ratePlans is non-null, this result is never null, unlike feeList and taxList.
         */
        fun ratePlanList(): List<RatePlan> = ratePlans.toList()

        /**
         * To reach one rate, go
         * roomRateList()[i].value?.get(j)?.value?.memberRate?.hotelRoomRateFields. The outer key
         * comes first, then the inner key.
         */
        fun roomRateList(): List<RoomRate> = landeVo.toList()

        fun taxList(): List<Tax>? = taxes?.let { it.toList() }
    }

    /**
     * value is nullable, so a rate plan key can arrive without any details.
     */
    data class RatePlan(
        val key: String,
        val value: Value?
    )

    /**
     * This is the outer level of landeVo. Its value is a nullable list of Value1 entries, and each
     * of those carries the inner key.
     */
    data class RoomRate(
        val key: String,
        val value: List<Value1>?
    )

    /**
     * Unlike RatePlan and RoomRate, the value here is non-null.
     */
    data class Room(
        val key: String,
        val value: Value3
    )

    /**
     * Tax and Fee have the same shape because both select __typename together with the
     * TaxFeeChargeFields fragment.
     */
    data class Tax(
        val __typename: String,
        val taxFeeChargeFields: TaxFeeChargeFields
    )

    data class Fee(
        val __typename: String,
        val taxFeeChargeFields: TaxFeeChargeFields
    )

    /**
     * This is the inner key/value level of landeVo.
     */
    data class Value1(
        val key: String,
        val value: Value2?
    )

    /**
     * Either rate can be null, so a caller may get only a default rate, only a member rate, or
     * neither.
     */
    data class Value2(
        val defaultRate: DefaultRate?,
        val memberRate: MemberRate?
    )

    /**
     * Every field here is nullable and mirrors the rooms.value selection in DOCUMENT.
     */
    data class Value3(
        val maxOccupancy: Int?,
        val title: String?,
        val subTitle: String?,
        val narrativeDescription: String?,
        val extraBed: Boolean?,
        val features: Features?,
        val amenities: List<Amenity>?
    )

    /**
     * Holds the rate plan details read through the HotelRatePlanDetailsFields fragment.
     */
    data class Value(
        val __typename: String,
        val hotelRatePlanDetailsFields: HotelRatePlanDetailsFields
    )

    /**
     * DefaultRate and MemberRate share HotelRoomRateFields, so the same code can read either one.
     */
    data class DefaultRate(
        val __typename: String,
        val hotelRoomRateFields: HotelRoomRateFields
    )

    data class MemberRate(
        val __typename: String,
        val hotelRoomRateFields: HotelRoomRateFields
    )

    companion object {
        /**
         * The text includes every fragment that is referenced, including RoomComplementRuleFields
         * and ItemizedTaxFeeAmountFields, which are used only inside HotelRoomRateFields. The \$
         * escapes stop Kotlin from treating $hotelId and the other variables as string templates.
         */
        private const val DOCUMENT: String = "query RoomQueue(\$hotelId: String!, \$roomCode: String!, \$checkInDate: String!, \$checkOutDate: String!, \$clientFileId: String, \$adults: Int!, \$minors: Int, \$ageOfMinors: [Int!], \$rooms: Int!, \$ratePlanCategories: [String], \$ratePlanCodes: [String]) { getHotelAvailabilityLandeVo(hotelCode: \$hotelId, checkInDate: \$checkInDate, checkOutDate: \$checkOutDate, clientFileId: \$clientFileId, adults: \$adults, minors: \$minors, ageOfMinors: \$ageOfMinors, rooms: \$rooms, ratePlanCategories: \$ratePlanCategories, ratePlanCodes: \$ratePlanCodes, roomCodes: [\$roomCode]) { startDate endDate nights ratePlans { key value { __typename ...HotelRatePlanDetailsFields } } landeVo { key value { key value { defaultRate { __typename ...HotelRoomRateFields } memberRate { __typename ...HotelRoomRateFields } } } } rooms { key value { maxOccupancy title subTitle narrativeDescription extraBed features { accessible efficiency smoking suite } amenities { code } } } taxes { __typename ...TaxFeeChargeFields } fees { __typename ...TaxFeeChargeFields } } }  fragment HotelRatePlanDetailsFields on HotelRatePlanDetails { code childStay { childStayFree childStayFreeAge } ratePlanCategories bookingWindows { startDate duration } taxInclusive maxRoomsPerBooking requiresCP extraPersonChargeExcluded paymentPolicy { paymentType } guaranteePolicy { code } name title subTitle longDescription shortDescription disclaimerText }  fragment RoomComplementRuleFields on RoomComplementRate { avgNightlyAmountBeforeTaxFees avgNightlyAmountAfterTaxFees avgNightlyPoints avgNightlyAmount currencyCode points amount amountAfterTaxFees amountBeforeTaxFees complementBedType totalQuantity totalAvailableQuantity }  fragment ItemizedTaxFeeAmountFields on ItemizedTaxFeeAmount { total itemizedValues }  fragment HotelRoomRateFields on HotelRoomRate { ratePlanCode roomCode totalRooms totalAvailableRooms availabilityStatus roomNightlyRates { avgNightlyAmountBeforeTaxFees avgNightlyAmountAfterTaxFees avgNightlyPoints avgNightlyAmount currencyCode nights startDate endDate } adultOccupancyExtraCharges childAgeTierPrices { avgNightlyAmountBeforeTaxFees avgNightlyAmountAfterTaxFees avgNightlyPoints avgNightlyAmount currencyCode tierCode } rollAwayComplement { __typename ...RoomComplementRuleFields } cribComplement { __typename ...RoomComplementRuleFields } cancellationPolicy { freeCancellation cancellationDeadline shortDescription longDescription } currencyCode points amountAfterTaxFees amountBeforeTaxFees amount taxes { __typename ...ItemizedTaxFeeAmountFields } fees { __typename ...ItemizedTaxFeeAmountFields } avgNightlyPoints avgNightlyAmountAfterTaxFees avgNightlyAmountBeforeTaxFees avgNightlyAmount avgNightlyTaxes { __typename ...ItemizedTaxFeeAmountFields } avgNightlyFees { __typename ...ItemizedTaxFeeAmountFields } strikethroughDetails { amount points avgNightlyAmount avgNightlyPoints ratePlanCode currencyCode } discountPercentage }  fragment TaxFeeChargeFields on TaxFeeCharge { type frequency percentage amount description { shortText longText } currencyCode startDate endDate }"

        /**
         * Returns the same text as document() but needs no query instance.
         */
        fun getDocument(): String = DOCUMENT
    }
}
