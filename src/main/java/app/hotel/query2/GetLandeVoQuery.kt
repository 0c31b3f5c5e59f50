/*
 * Describes a hotel availability query for one stay and the nested shape of its reply. The
 * constructor fields become the query variables, which RateQueryVariablesSerializer writes when
 * the query is sent. HotelAvailabilityLandeVoAdapter parses the reply into the Data classes below.
 * The Kotlin class shapes, the serializer and the text in GetLandeVoDocument have to change
 * together.
 */
package app.hotel.query2

import app.graphql.adapters.HotelAvailabilityLandeVoAdapter
import app.graphql.adapters.RateQueryVariablesSerializer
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
 * GraphQL query that fetches the room rates, rooms, taxes and fees of a hotel for the given stay.
 */
data class GetLandeVoQuery(
    val hotelCode: String,
    val checkInDate: String,
    val checkOutDate: String,
    val rooms: Int,
    val currencyCode: String,
    val ratePlanCodes: List<String>,
    val clientFileId: Optional<String>,
    val roomCodes: List<String>,
) : Query<GetLandeVoQuery.Data> {
    /**
     * The root field is named "data" and has type Query, the top-level object under which
     * getHotelAvailabilityLandeVo is read.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    /**
     * HotelAvailabilityLandeVoAdapter, wrapped by Apollo's obj(), parses the whole reply into
     * Data.
     */
    override fun adapter(): Adapter<Data> = HotelAvailabilityLandeVoAdapter.obj()

    /**
     * A fixed identifier that does not depend on the constructor values, so every instance of this
     * query reports the same id.
     */
    override fun id(): String = "64dd0dbb7281297df0557e77a81fa7f7c0e14798e1b02dfcc8289745d89e5e49"

    override fun document(): String = GetLandeVoDocument.source()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // The serializer must write names that match the $-variables declared in source(), such as
        // $hotelCode and $roomCodes. clientFileId is an Optional so it can be left out, and the
        // document declares it as a nullable String.
        RateQueryVariablesSerializer.write(writer, this, customScalarAdapters, withDefaultValues)
    }

    /**
     * This must equal the operation name in source(), "query GetLandeVo(...)".
     */
    override fun name(): String = "GetLandeVo"

    /**
     * getHotelAvailabilityLandeVo is nullable, so callers must handle a missing availability
     * result.
     */
    data class Data(
        val getHotelAvailabilityLandeVo: GetHotelAvailabilityLandeVo?,
    ) : Query.Data

    data class GetHotelAvailabilityLandeVo(
        val landeVo: List<RoomRate>,
        val rooms: List<Room>,
        val taxes: List<Tax>?,
        val fees: List<Fee>?,
    ) {
        /**
         * Returns landeVo through toList(), so the caller gets a separate list rather than the
         * landeVo property itself.
         */
        fun roomRateList(): List<RoomRate> = landeVo.toList()
    }

    /**
     * Fee and Tax have the same shape, with __typename plus TaxFeeChargeFields data. Both of their
     * lists may be null, while landeVo and rooms may not.
     */
    data class Fee(
        val __typename: String,
        val taxFeeChargeFields: TaxFeeChargeFields,
    )

    data class Tax(
        val __typename: String,
        val taxFeeChargeFields: TaxFeeChargeFields,
    )

    /**
     * Every Value2 field is nullable, so a room may come back without a code, title, occupancy or
     * extra-bed flag.
     */
    data class Room(
        val key: String,
        val value: Value2,
    )

    data class Value2(
        val code: String?,
        val title: String?,
        val subTitle: String?,
        val maxOccupancy: Int?,
        val extraBed: Boolean?,
    )

    /**
     * landeVo is a two-level keyed list. Each RoomRate key holds Values, and each Value key
     * holds a Value1 whose default and member rates may each be null.
     */
    data class RoomRate(
        val key: String,
        val value: List<Value>?,
    ) {
        /**
         * Returns null when value is null, and otherwise a list built from value with toList().
         */
        fun valueList(): List<Value>? = value?.toList()
    }

    data class Value(
        val key: String,
        val value: Value1?,
    )

    /**
     * When present, either rate carries the same HotelRoomRateFields fragment.
     */
    data class Value1(
        val defaultRate: DefaultRate?,
        val memberRate: MemberRate?,
    )

    data class MemberRate(
        val __typename: String,
        val hotelRoomRateFields: HotelRoomRateFields,
    )

    data class DefaultRate(
        val __typename: String,
        val hotelRoomRateFields: HotelRoomRateFields,
    )

    companion object GetLandeVoDocument {
        fun source(): String {
            // The document fixes adults to 1 and minors to 0, and no constructor field can change
            // them. It also appends RoomComplementRuleFields and ItemizedTaxFeeAmountFields, which
            // HotelRoomRateFields spreads, plus TaxFeeChargeFields. Removing any of these would
            // leave a fragment spread with no definition.
            return "query GetLandeVo(\$hotelCode: String!, \$checkInDate: String!, \$checkOutDate: String!, \$rooms: Int!, \$currencyCode: String!, \$ratePlanCodes: [String!]!, \$clientFileId: String, \$roomCodes: [String!]!) { getHotelAvailabilityLandeVo(hotelCode: \$hotelCode, checkInDate: \$checkInDate, checkOutDate: \$checkOutDate, adults: 1, minors: 0, rooms: \$rooms, currencyCode: \$currencyCode, ratePlanCodes: \$ratePlanCodes, clientFileId: \$clientFileId, roomCodes: \$roomCodes) { landeVo { key value { key value { defaultRate { __typename ...HotelRoomRateFields } memberRate { __typename ...HotelRoomRateFields } } } } rooms { key value { code title subTitle maxOccupancy extraBed } } taxes { __typename ...TaxFeeChargeFields } fees { __typename ...TaxFeeChargeFields } } }  fragment RoomComplementRuleFields on RoomComplementRate { avgNightlyAmountBeforeTaxFees avgNightlyAmountAfterTaxFees avgNightlyPoints avgNightlyAmount currencyCode points amount amountAfterTaxFees amountBeforeTaxFees complementBedType totalQuantity totalAvailableQuantity }  fragment ItemizedTaxFeeAmountFields on ItemizedTaxFeeAmount { total itemizedValues }  fragment HotelRoomRateFields on HotelRoomRate { ratePlanCode roomCode totalRooms totalAvailableRooms availabilityStatus roomNightlyRates { avgNightlyAmountBeforeTaxFees avgNightlyAmountAfterTaxFees avgNightlyPoints avgNightlyAmount currencyCode nights startDate endDate } adultOccupancyExtraCharges childAgeTierPrices { avgNightlyAmountBeforeTaxFees avgNightlyAmountAfterTaxFees avgNightlyPoints avgNightlyAmount currencyCode tierCode } rollAwayComplement { __typename ...RoomComplementRuleFields } cribComplement { __typename ...RoomComplementRuleFields } cancellationPolicy { freeCancellation cancellationDeadline shortDescription longDescription } currencyCode points amountAfterTaxFees amountBeforeTaxFees amount taxes { __typename ...ItemizedTaxFeeAmountFields } fees { __typename ...ItemizedTaxFeeAmountFields } avgNightlyPoints avgNightlyAmountAfterTaxFees avgNightlyAmountBeforeTaxFees avgNightlyAmount avgNightlyTaxes { __typename ...ItemizedTaxFeeAmountFields } avgNightlyFees { __typename ...ItemizedTaxFeeAmountFields } strikethroughDetails { amount points avgNightlyAmount avgNightlyPoints ratePlanCode currencyCode } discountPercentage }  fragment TaxFeeChargeFields on TaxFeeCharge { type frequency percentage amount description { shortText longText } currencyCode startDate endDate }"
        }
    }
}
