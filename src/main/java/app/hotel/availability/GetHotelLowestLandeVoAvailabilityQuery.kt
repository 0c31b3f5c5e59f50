package app.hotel.availability

import adapters.HotelSearchInputWriter
import adapters.LandeVoQueryAdapter
import app.hotel.graphql.HotelInfo
import app.hotel.graphql.HotelRatePlanDetailsFields
import app.hotel.graphql.HotelRoomFields
import app.hotel.graphql.HotelRoomRateFields
import app.hotel.graphql.TaxFeeChargeFields
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

/**
 * The lowest rate of each room of one hotel, with the rate plans, rooms, taxes and fees they name,
 * and the hotel's summary (check-in and check-out policy, currency, direct-bill participation and
 * gallery). Optional parameters match the nullable variables of the document and are written only
 * when present (see [HotelSearchInputWriter]); plain ones match the non-null (!) variables.
 */
data class GetHotelLowestLandeVoAvailabilityQuery(
    val hotelCode: String,
    val checkInDate: String,
    val checkOutDate: String,
    val clientFileId: Optional<String?> = Optional.Absent,
    val adults: Int,
    val minors: Optional<Int?> = Optional.Absent,
    val ageOfMinors: Optional<List<Int>?> = Optional.Absent,
    val rooms: Int,
    val currencyCode: Optional<String?> = Optional.Absent,
    val ratePlanCategories: Optional<List<String?>?> = Optional.Absent,
    val ratePlanCodes: Optional<List<String?>?> = Optional.Absent,
    val offerCode: Optional<String?> = Optional.Absent,
    val couponCode: Optional<String?> = Optional.Absent,
) : Query<GetHotelLowestLandeVoAvailabilityQuery.Data> {
    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    override fun adapter(): Adapter<Data> = LandeVoQueryAdapter.obj()

    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        HotelSearchInputWriter.write(writer, this, customScalarAdapters, withDefaultValues)
    }

    /**
     * Both root fields are nullable on their own. fetchHotelSummary is a list because the document
     * passes the single hotelCode as hotelIds: [$hotelCode].
     */
    data class Data(
        val getHotelAvailabilityLowestLandeVo: GetHotelAvailabilityLowestLandeVo?,
        val fetchHotelSummary: List<HotelInfo?>?,
    ) : Query.Data {
        val lowestLandeVo: GetHotelAvailabilityLowestLandeVo?
            get() = getHotelAvailabilityLowestLandeVo

        val hotelSummary: List<HotelInfo?>?
            get() = fetchHotelSummary
    }

    /**
     * Rate plans, room rates and rooms arrive as key/value entry lists. Taxes and fees may be null,
     * so "none returned" differs from an empty list.
     */
    data class GetHotelAvailabilityLowestLandeVo(
        val startDate: String,
        val endDate: String,
        val nights: Int,
        val ratePlans: List<KeyedValue?>,
        val landeVo: List<RoomRate2?>,
        val taxes: List<Tax?>?,
        val fees: List<Fee?>?,
        val rooms: List<KeyedValueObject>,
    ) {
        /** The room-rate entries without the null ones. */
        val allLandeVo: List<RoomRate2>
            get() = landeVo.filterNotNull()

        fun copyRatePlans(): List<KeyedValue> = ratePlans.filterNotNull()

        fun copyFees(): List<Fee>? = fees?.filterNotNull()

        fun copyTaxes(): List<Tax>? = taxes?.filterNotNull()
    }

    /** A rate plan code and its details. */
    data class KeyedValue(val key: String, val value: RatePlanValue?)

    data class RatePlanValue(val __typename: String, val hotelRatePlanDetailsFields: HotelRatePlanDetailsFields)

    /** A room code and the lowest and requested rates of that room. */
    data class RoomRate2(val key: String, val value: RoomRateValue?)

    data class RoomRateValue(val lowestRoomRate: LowestRoomRate?, val requestedLandeVo: List<RequestedRoomRate?>?)

    data class LowestRoomRate(val defaultRate: DefaultRate?, val memberRate: MemberRate?)

    data class DefaultRate(val __typename: String, val hotelRoomRateFields: HotelRoomRateFields)

    data class MemberRate(val __typename: String, val hotelRoomRateFields: HotelRoomRateFields)

    /**
     * Same shape as LowestRoomRate but a separate type for the requestedLandeVo path.
     */
    data class RequestedRoomRate(val defaultRate: DefaultRateAlt?, val memberRate: MemberRateAlt?)

    data class DefaultRateAlt(val __typename: String, val hotelRoomRateFields: HotelRoomRateFields)

    data class MemberRateAlt(val typename: String, val hotelRoomRateFields: HotelRoomRateFields)

    data class Tax(val typename: String, val taxFeeChargeFields: TaxFeeChargeFields)

    data class Fee(val typename: String, val taxFeeChargeFields: TaxFeeChargeFields)

    /** A room code and the room; unlike the other entries, value is never null. */
    data class KeyedValueObject(val key: String, val value: RoomValue)

    data class RoomValue(val __typename: String, val hotelRoomFields: HotelRoomFields)

    data class CheckInPolicy(val time: String?, val unrestricted: Boolean?)

    data class CheckOutPolicy(val time: String?, val unrestricted: Boolean?)

    companion object {
        const val OPERATION_ID: String = "fa3b239e6ca327e7017b1b4f3adc299f4b6753dbefb60eaf51960c5f9f2da236"

        const val OPERATION_NAME: String = "GetHotelLowestLandeVoAvailability"

        /**
         * The fragments after the operation are the ones its selections spread, and the ones those
         * spread in turn (RoomComplementRuleFields, ItemizedTaxFeeAmountFields, RoomImages,
         * HotelGalleryContentFields, HotelImageFields). The escaped dollar signs keep Kotlin from
         * interpolating the GraphQL variables.
         */
        const val OPERATION_DOCUMENT: String = "query GetHotelLowestLandeVoAvailability(\$hotelCode: String!, \$checkInDate: String!, \$checkOutDate: String!, \$clientFileId: String, \$adults: Int!, \$minors: Int, \$ageOfMinors: [Int!], \$rooms: Int!, \$currencyCode: String, \$ratePlanCategories: [String], \$ratePlanCodes: [String], \$offerCode: String, \$couponCode: String) { getHotelAvailabilityLowestLandeVo(hotelCode: \$hotelCode, checkInDate: \$checkInDate, checkOutDate: \$checkOutDate, clientFileId: \$clientFileId, adults: \$adults, minors: \$minors, ageOfMinors: \$ageOfMinors, rooms: \$rooms, currencyCode: \$currencyCode, ratePlanCategories: \$ratePlanCategories, ratePlanCodes: \$ratePlanCodes, offerCode: \$offerCode, couponCode: \$couponCode) { startDate endDate nights ratePlans { key value { __typename ...HotelRatePlanDetailsFields } } landeVo { key value { lowestRoomRate { defaultRate { __typename ...HotelRoomRateFields } memberRate { __typename ...HotelRoomRateFields } } requestedLandeVo { defaultRate { __typename ...HotelRoomRateFields } memberRate { __typename ...HotelRoomRateFields } } } } taxes { __typename ...TaxFeeChargeFields } fees { __typename ...TaxFeeChargeFields } rooms { key value { __typename ...HotelRoomFields } } } fetchHotelSummary(hotelIds: [\$hotelCode]) { __typename currencyCode checkInPolicy { time unrestricted } checkOutPolicy { time unrestricted } participantDetails { directBillParticipant } ...HotelImages } }  fragment HotelRatePlanDetailsFields on HotelRatePlanDetails { code childStay { childStayFree childStayFreeAge } ratePlanCategories bookingWindows { startDate duration } taxInclusive maxRoomsPerBooking requiresCP extraPersonChargeExcluded paymentPolicy { paymentType } guaranteePolicy { code } name title subTitle longDescription shortDescription disclaimerText }  fragment RoomComplementRuleFields on RoomComplementRate { avgNightlyAmountBeforeTaxFees avgNightlyAmountAfterTaxFees avgNightlyPoints avgNightlyAmount currencyCode points amount amountAfterTaxFees amountBeforeTaxFees complementBedType totalQuantity totalAvailableQuantity }  fragment ItemizedTaxFeeAmountFields on ItemizedTaxFeeAmount { total itemizedValues }  fragment HotelRoomRateFields on HotelRoomRate { ratePlanCode roomCode totalRooms totalAvailableRooms availabilityStatus roomNightlyRates { avgNightlyAmountBeforeTaxFees avgNightlyAmountAfterTaxFees avgNightlyPoints avgNightlyAmount currencyCode nights startDate endDate } adultOccupancyExtraCharges childAgeTierPrices { avgNightlyAmountBeforeTaxFees avgNightlyAmountAfterTaxFees avgNightlyPoints avgNightlyAmount currencyCode tierCode } rollAwayComplement { __typename ...RoomComplementRuleFields } cribComplement { __typename ...RoomComplementRuleFields } cancellationPolicy { freeCancellation cancellationDeadline shortDescription longDescription } currencyCode points amountAfterTaxFees amountBeforeTaxFees amount taxes { __typename ...ItemizedTaxFeeAmountFields } fees { __typename ...ItemizedTaxFeeAmountFields } avgNightlyPoints avgNightlyAmountAfterTaxFees avgNightlyAmountBeforeTaxFees avgNightlyAmount avgNightlyTaxes { __typename ...ItemizedTaxFeeAmountFields } avgNightlyFees { __typename ...ItemizedTaxFeeAmountFields } strikethroughDetails { amount points avgNightlyAmount avgNightlyPoints ratePlanCode currencyCode } discountPercentage }  fragment TaxFeeChargeFields on TaxFeeCharge { type frequency percentage amount description { shortText longText } currencyCode startDate endDate }  fragment RoomImages on HotelRoom { images { customCaption caption seoAltText name imageUrls } }  fragment HotelRoomFields on HotelRoom { __typename name code maxOccupancy extraBed bedCount title subTitle narrativeDescription area features { accessible efficiency smoking suite values } amenities { code description charge fees displayIndex iconCode featured categories { code description } } ...RoomImages bedCountByType inventoryType }  fragment HotelImageFields on HotelImage { name caption coverPhoto roomCodes categoryGroups { code description displayIndex } imageUrls seoAltText }  fragment HotelGalleryContentFields on HotelGalleryContent { imageMetadata { urlPath sizes } gallery { __typename ...HotelImageFields } }  fragment HotelImages on HotelSummary { images { __typename ...HotelGalleryContentFields } }"
    }
}
