/*
 * Defines an Apollo GraphQL query that fetches, in one request, two root fields describing one
 * hotel's lowest rates for a stay, and types the response. The instance's properties are the
 * variables: serializeVariables passes the instance to RoomAvailabilityWriter, and adapter()
 * supplies the parser that builds Data from the response. Data splits into two trees. One holds
 * keyed lists of rate plans and room rates, reduced to plan codes and discounts. The other holds
 * stay entries whose rates carry a typename plus the RateFields fragment.
 */
package app.hotel.availability

import adapters.RoomAvailabilityWriter
import adapters.RootQueryAdapter
import app.hotel.graphql.RateFields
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
 * Parameters wrapped in Optional match the nullable variables in documentText, and plain parameters
 * match the non-null (!) ones. Keep both sides aligned when adding or removing a variable.
 */
data class GetHotelLowestRateQuery(val hotelCode: String, val checkInDate: String, val checkOutDate: String, val clientFileId: Optional<String>, val adults: Int, val minors: Optional<Int>, val ageOfMinors: Optional<List<Int?>>, val rooms: Int, val ratePlanCategories: Optional<List<String?>>, val ratePlanCodes: Optional<List<String?>>, val offerCode: Optional<String>, val couponCode: Optional<String>): Query<GetHotelLowestRateQuery.Data> {
    /**
     * The root is described as a field named "data" of object type "Query". A new CompiledField is
     * built on every call, not cached.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    /**
     * Parsing of the whole response is delegated to RootQueryAdapter, and obj() wraps it as an
     * object adapter for the root Data.
     */
    override fun adapter(): Adapter<Data> = RootQueryAdapter.obj()
    /**
     * The id is a fixed literal, so editing documentText does not update it; any change to the
     * query text leaves this value unchanged.
     */
    override fun id(): String = "2319d37282b6171529f054b846a139c76a537a378dcbb51176103a975f6edcec"
    override fun document(): String = documentText()
    /**
     * Variable serialization is delegated with the flag withDefaultValues forwarded unchanged. The
     * writer receives this query, so it sees every property, Optional or not.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) { RoomAvailabilityWriter.writeRoomAvailability(writer, this, customScalarAdapters, withDefaultValues) }
    override fun name(): String = "GetHotelLowestRate"

    companion object {
        /**
         * The same variables feed both root fields, with two exceptions. hotelCode reaches the
         * second field wrapped as a one-element list, [$hotelCode], and clientFileId is sent only
         * to the first field. RateFields spreads ItemizedTaxFeeAmountFields and
         * StrikethroughDetailsFields, so all three fragments are appended after the operation to
         * keep the text self-contained.
         */
        fun documentText(): String = "query GetHotelLowestRate(\$hotelCode: String!, \$checkInDate: String!, \$checkOutDate: String!, \$clientFileId: String, \$adults: Int!, \$minors: Int, \$ageOfMinors: [Int!], \$rooms: Int!, \$ratePlanCategories: [String], \$ratePlanCodes: [String], \$offerCode: String, \$couponCode: String) { getHotelAvailabilityLowestLandeVo(hotelCode: \$hotelCode, checkInDate: \$checkInDate, checkOutDate: \$checkOutDate, clientFileId: \$clientFileId, adults: \$adults, minors: \$minors, ageOfMinors: \$ageOfMinors, rooms: \$rooms, ratePlanCategories: \$ratePlanCategories, ratePlanCodes: \$ratePlanCodes, offerCode: \$offerCode, couponCode: \$couponCode) { ratePlans { key value { ratePlanCategories } } landeVo { key value { lowestRoomRate { defaultRate { ratePlanCode discountPercentage } memberRate { ratePlanCode discountPercentage } } requestedLandeVo { defaultRate { ratePlanCode discountPercentage } memberRate { ratePlanCode discountPercentage } } } } } getHotelAvailabilityLowestRate(hotelCodes: [\$hotelCode], checkInDate: \$checkInDate, checkOutDate: \$checkOutDate, adults: \$adults, minors: \$minors, ageOfMinors: \$ageOfMinors, rooms: \$rooms, ratePlanCategories: \$ratePlanCategories, ratePlanCodes: \$ratePlanCodes, offerCode: \$offerCode, couponCode: \$couponCode) { startDate endDate nights lowestRate { defaultRate { __typename ...RateFields } memberRate { __typename ...RateFields } } requestedRates { defaultRate { __typename ...RateFields } memberRate { __typename ...RateFields } } } }  fragment ItemizedTaxFeeAmountFields on ItemizedTaxFeeAmount { total itemizedValues }  fragment StrikethroughDetailsFields on StrikethroughDetails { amount points avgNightlyAmount avgNightlyPoints ratePlanCode currencyCode }  fragment RateFields on Rate { ratePlanCode taxInclusive currencyCode points amount amountAfterTaxFees amountBeforeTaxFees avgNightlyPoints avgNightlyAmount avgNightlyAmountAfterTaxFees avgNightlyAmountBeforeTaxFees taxes { __typename ...ItemizedTaxFeeAmountFields } fees { __typename ...ItemizedTaxFeeAmountFields } avgNightlyTaxes { __typename ...ItemizedTaxFeeAmountFields } avgNightlyFees { __typename ...ItemizedTaxFeeAmountFields } strikethroughDetails { __typename ...StrikethroughDetailsFields } discountPercentage ratePlanCategories }"
    }

    /**
     * Either root field may be null. hotelAvailabilityLowestRateItems returns null when the list
     * is null, and otherwise a new list from toList(), so callers cannot mutate the stored one.
     */
    data class Data(val getHotelAvailabilityLowestLandeVo: HotelAvailabilityLowestLandeVo?, val getHotelAvailabilityLowestRate: List<HotelAvailabilityLowestRate?>?): Query.Data {
        fun hotelAvailabilityLowestRateItems() = getHotelAvailabilityLowestRate?.let { it.toList() }
    }

    /**
     * Both lists are non-null but may contain null entries. The item helpers copy them as they
     * are, without filtering out the nulls.
     */
    data class HotelAvailabilityLowestLandeVo(val ratePlans: List<RatePlan2?>, val landeVo: List<RoomRate2?>) {
        fun ratePlanItems() = ratePlans.toList()

        fun roomRateItems() = landeVo.toList()
    }

    /**
     * Mirrors the document's `ratePlans { key value { ratePlanCategories } }` entry. The key is
     * always present, and the value may be null.
     */
    data class RatePlan2(val key: String, val value: RatePlanValue?)

    data class RatePlanValue(val ratePlanCategories: List<String?>?) {
        fun ratePlanCategoryItems() = ratePlanCategories?.let { it.toList() }
    }

    data class RoomRate2(val key: String, val value: RoomRateValue?)

    /**
     * lowestRoomRate is a single object, while requestedLandeVo is a list of default/member pairs.
     */
    data class RoomRateValue(val lowestRoomRate: LowestRoomRate?, val requestedLandeVo: List<RequestedRoomRate?>?) {
        fun requestedRoomRateItems() = requestedLandeVo?.let { it.toList() }
    }

    data class LowestRoomRate(val defaultRate: LowestRoomDefaultRate?, val memberRate: LowestRoomMemberRate?)

    data class LowestRoomDefaultRate(val ratePlanCode: String, val discountPercentage: Int?)

    data class LowestRoomMemberRate(val ratePlanCode: String, val discountPercentage: Int?)

    data class RequestedRoomRate(val defaultRate: RequestedRoomDefaultRate?, val memberRate: RequestedRoomMemberRate?)

    /**
     * This has the same shape as LowestRoomDefaultRate but is a separate type for the requestedLandeVo
     * path, so values from the two paths need copying to be interchanged.
     */
    data class RequestedRoomDefaultRate(val ratePlanCode: String, val discountPercentage: Int?)

    data class RequestedRoomMemberRate(val ratePlanCode: String, val discountPercentage: Int?)

    /**
     * startDate, endDate and nights are non-null, so parsing relies on the server always returning
     * them. lowestRate and requestedRates may still be absent.
     */
    data class HotelAvailabilityLowestRate(val startDate: String, val endDate: String, val nights: Int, val lowestRate: LowestRate?, val requestedRates: List<RequestedRate?>?) {
        fun requestedRateItems() = requestedRates?.let { it.toList() }
    }

    data class LowestRate(val defaultRate: LowestRateDefault?, val memberRate: LowestRateMember?)

    /**
     * typename holds the __typename the document selects beside the RateFields spread, and
     * rateFields holds that fragment's fields.
     */
    data class LowestRateDefault(val typename: String, val rateFields: RateFields)

    data class LowestRateMember(val typename: String, val rateFields: RateFields)

    /**
     * Each requested entry mirrors a lowestRate entry. It holds a default and a member slot,
     * either of which may be null.
     */
    data class RequestedRate(val defaultRate: RequestedRateDefault?, val memberRate: RequestedRateMember?)

    /**
     * The default and member slots hold the same typename and RateFields, but they are separate
     * types. Moving a value between slots therefore needs a copy.
     */
    data class RequestedRateDefault(val typename: String, val rateFields: RateFields)

    data class RequestedRateMember(val typename: String, val rateFields: RateFields)
}
