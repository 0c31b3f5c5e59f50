/*
 * Builds and describes an Apollo query that asks the server for one hotel's availability and rates
 * for a single rate plan and room over a stay. The constructor properties become GraphQL variables
 * through HotelVariablesWriter. queryString supplies the document text with its fragments. The
 * response is read through LandeVoQueryDataAdapter into the nested Data classes: rooms as
 * key/value pairs, and a two-level keyed landeVo tree that ends in default and member rates
 * sharing the HotelRoomRateFields fragment.
 */
package app.hotel.roomrate

import app.graphql.adapter3.HotelVariablesWriter
import app.graphql.adapter3.LandeVoQueryDataAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.obj
import app.hotel.graphql.HotelRoomRateFields
import com.apollographql.apollo.api.json.JsonWriter

/**
 * The three Optional properties feed the nullable $clientFileId, $offerCode and $couponCode
 * variables. The other five properties feed String! variables and must be set.
 */
data class RoomRateQuery(
    val hotelCode: String,
    val checkInDate: String,
    val checkOutDate: String,
    val clientFileId: Optional<String?>,
    val ratePlanCode: String,
    val roomCode: String,
    val offerCode: Optional<String?>,
    val couponCode: Optional<String?>
) : Query<RoomRateQuery.Data> {
    /**
     * Reports a root field named "data" of type Query for the response.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    override fun name(): String = "RoomRate"


    override fun adapter(): Adapter<Data> {
        // The same adapter is used whatever the variables are. The obj() wrapper makes it read
        // Data as a JSON object.
        return LandeVoQueryDataAdapter.obj()
    }

    /**
     * A fixed value that is the same for every instance of this query. It does not depend on the
     * variables.
     */
    override fun id(): String = "9fa2a486a7f19d9f479716a978206b85e0f45fc9426cbc8f32601d64d4d133b9"

    /**
     * Every instance returns the same text. Only the variables differ between requests.
     */
    override fun document(): String {
        return queryString()
    }

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // Passes this so the writer takes the variable values from the constructor properties.
        HotelVariablesWriter.writeVariables(writer, this, customScalarAdapters, withDefaultValues)
    }


    /**
     * Null when the response carries no getHotelAvailabilityLandeVo result.
     */
    data class Data(
        val getHotelAvailabilityLandeVo: GetHotelAvailabilityLandeVo?,
    ) : Query.Data

    /**
     * Both lists are non-null. Only the nested values inside RoomRate and Value1 may be missing.
     */
    data class GetHotelAvailabilityLandeVo(
        val rooms: List<Room>,
        val landeVo: List<RoomRate>
    ) {
        /**
         * toList builds a new list, so callers can add or remove entries without changing
         * landeVo. The RoomRate elements are still shared.
         */
        fun copyLandeVo(): List<RoomRate> = landeVo.toList()


    }
    /**
     * One entry of the rooms selection. Its value carries the nullable extraBed and maxOccupancy
     * fields.
     */
    data class Room(
        val key: String,
        val value: Value
    )
    data class Value(
        val extraBed: Boolean?,
        val maxOccupancy: Int?
    )
    /**
     * Two levels of key/value pairs, mirroring the nested landeVo selection. Either level's
     * value may be null.
     */
    data class RoomRate(
        val key: String,
        val value: List<Value1>?
    )
    /**
     * Second-level pair inside a RoomRate list.
     */
    data class Value1(
        val key: String,
        val value: Value2?
    )
    /**
     * A rate pair for one inner key. Either rate may be absent.
     */
    data class Value2(
        val defaultRate: DefaultRate?,
        val memberRate: MemberRate?
    )

    /**
     * __typename is kept next to the fragment data because the query selects it alongside
     * ...HotelRoomRateFields.
     */
    data class DefaultRate(
        val __typename: String,
        val hotelRoomRateFields: HotelRoomRateFields,
    )

    /**
     * Same shape as DefaultRate, filled from the memberRate selection.
     */
    data class MemberRate(
        val __typename: String,
        val hotelRoomRateFields: HotelRoomRateFields,
    )

    companion object Companion {
        fun queryString(): String {
            // The query fixes adults and rooms at 1 and uses four fixed ratePlanCategories. It
            // wraps the single $ratePlanCode and $roomCode into one-element lists. Fields added
            // here must also be read by LandeVoQueryDataAdapter, or they will never reach Data.
            return "query RoomRate(\$hotelCode: String!, \$checkInDate: String!, \$checkOutDate: String!, \$clientFileId: String, \$ratePlanCode: String!, \$roomCode: String!, \$offerCode: String, \$couponCode: String) { getHotelAvailabilityLandeVo(hotelCode: \$hotelCode, adults: 1, rooms: 1, checkInDate: \$checkInDate, checkOutDate: \$checkOutDate, clientFileId: \$clientFileId, ratePlanCodes: [\$ratePlanCode], ratePlanCategories: [\"FENCD\",\"PREPD\",\"PROMO\",\"PACKAGE\"], roomCodes: [\$roomCode], offerCode: \$offerCode, couponCode: \$couponCode) { rooms { key value { extraBed maxOccupancy } } landeVo { key value { key value { defaultRate { __typename ...HotelRoomRateFields } memberRate { __typename ...HotelRoomRateFields } } } } } }  fragment RoomComplementRuleFields on RoomComplementRate { avgNightlyAmountBeforeTaxFees avgNightlyAmountAfterTaxFees avgNightlyPoints avgNightlyAmount currencyCode points amount amountAfterTaxFees amountBeforeTaxFees complementBedType totalQuantity totalAvailableQuantity }  fragment ItemizedTaxFeeAmountFields on ItemizedTaxFeeAmount { total itemizedValues }  fragment HotelRoomRateFields on HotelRoomRate { ratePlanCode roomCode totalRooms totalAvailableRooms availabilityStatus roomNightlyRates { avgNightlyAmountBeforeTaxFees avgNightlyAmountAfterTaxFees avgNightlyPoints avgNightlyAmount currencyCode nights startDate endDate } adultOccupancyExtraCharges childAgeTierPrices { avgNightlyAmountBeforeTaxFees avgNightlyAmountAfterTaxFees avgNightlyPoints avgNightlyAmount currencyCode tierCode } rollAwayComplement { __typename ...RoomComplementRuleFields } cribComplement { __typename ...RoomComplementRuleFields } cancellationPolicy { freeCancellation cancellationDeadline shortDescription longDescription } currencyCode points amountAfterTaxFees amountBeforeTaxFees amount taxes { __typename ...ItemizedTaxFeeAmountFields } fees { __typename ...ItemizedTaxFeeAmountFields } avgNightlyPoints avgNightlyAmountAfterTaxFees avgNightlyAmountBeforeTaxFees avgNightlyAmount avgNightlyTaxes { __typename ...ItemizedTaxFeeAmountFields } avgNightlyFees { __typename ...ItemizedTaxFeeAmountFields } strikethroughDetails { amount points avgNightlyAmount avgNightlyPoints ratePlanCode currencyCode } discountPercentage }"
        }
    }
}
