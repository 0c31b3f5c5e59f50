/*
 * Describes the RemoveRoom GraphQL mutation for the Apollo Kotlin client. It supplies the
 * operation text, name and id, writes the cartId and roomId variables, and reads the reply. A
 * caller builds RemoveRoomMutation with the two ids and hands it to Apollo, which uses document()
 * and serializeVariables to form the request and adapter() to decode the reply into Data. Data
 * holds one nullable RemoveRoomById, which carries the reservation's plain fields plus one
 * property for each fragment spread in the selection. All three classes define equality, hashing
 * and toString by hand over their constructor properties.
 */
package cart

import com.apollographql.apollo.api.Mutation
import app.booking.adapters.CartRoomVariablesAdapter
import app.booking.adapters.RemoveRoomByIdMutationAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.json.JsonWriter
import app.hotel.graphql.CompanyDetailFields
import app.hotel.graphql.GeneralHotelDataFields
import app.hotel.graphql.GuestDetailFields
import app.hotel.graphql.PaymentDetailFields
import app.hotel.graphql.ReservationChargesFields
import app.hotel.graphql.ReservationEligibilityFields
import app.hotel.graphql.ReservationPolicyFields
import booking.request.CheckInStatus2
import pricing2.RatePlanDetail
import pricing2.TaxesAndFees

/**
 * Immutable request object: cartId and roomId are the only state, and they fill the two non-null
 * String variables that document() declares, so neither may be left out.
 */
class RemoveRoomMutation(val cartId: String, val roomId: String) : Mutation<RemoveRoomMutation.Data> {

    /**
     * Keeps the operation text in one place, so the static document() and the instance override
     * below return the same string.
     */
    companion object {
        /**
         * The dollar signs are escaped so Kotlin does not treat $cartId and $roomId as string
         * templates; the server receives them as GraphQL variables. The selection on
         * removeRoomById names plain fields, then spreads fragments, and every fragment those
         * spreads need, directly or nested, is defined after it in the same string. Each top-level
         * spread, such as ...ReservationChargesFields, matches a property of RemoveRoomById, so
         * adding or removing a spread here means changing that class and the response adapter as
         * well.
         */
        fun document(): String = "mutation RemoveRoom(\$cartId: String!, \$roomId: String!) { removeRoomById(cartId: \$cartId, roomId: \$roomId) { __typename cartId hotelId checkInDate checkOutDate confirmationId groupId ...ReservationChargesFields ...ReservationPolicyFields ...PaymentDetailFields specialRequests status ...GuestDetailFields ...GeneralHotelDataFields ...TaxesAndFees ...RatePlanDetail ...CompanyDetailFields ...ReservationEligibilityFields checkInStatus } }  fragment ItemizedTaxFeeAmountFields on ItemizedTaxFeeAmount { total itemizedValues }  fragment RoomComplementRuleFields on RoomComplementRate { avgNightlyAmountBeforeTaxFees avgNightlyAmountAfterTaxFees avgNightlyPoints avgNightlyAmount currencyCode points amount amountAfterTaxFees amountBeforeTaxFees complementBedType totalQuantity totalAvailableQuantity }  fragment StrikethroughDetailsFields on StrikethroughDetails { amount points avgNightlyAmount avgNightlyPoints ratePlanCode currencyCode }  fragment RoomRateFields on RoomRate { avgNightlyAmountBeforeTaxFees avgNightlyAmountAfterTaxFees avgNightlyPoints avgNightlyAmount avgNightlyTaxes { __typename ...ItemizedTaxFeeAmountFields } avgNightlyFees { __typename ...ItemizedTaxFeeAmountFields } currencyCode points amountAfterTaxFees amountBeforeTaxFees amount fees { __typename ...ItemizedTaxFeeAmountFields } taxes { __typename ...ItemizedTaxFeeAmountFields } nights nightlyRates { avgNightlyAmountBeforeTaxFees avgNightlyAmountAfterTaxFees avgNightlyPoints avgNightlyAmount currencyCode nights startDate endDate } childAgeTierPrices { avgNightlyAmountBeforeTaxFees avgNightlyAmountAfterTaxFees avgNightlyPoints avgNightlyAmount currencyCode tierCode } roomComplementRates { count complementBedType avgNightlyPoints avgNightlyAmount currencyCode } }  fragment ReservationChargesFields on Reservation { reservationCharges { currencyCode totalChargeBeforeTaxFees totalChargeAfterTaxFees totalCharge totalPoints totalTaxes { __typename ...ItemizedTaxFeeAmountFields } totalFees { __typename ...ItemizedTaxFeeAmountFields } childStayFree roomCharges { roomCode roomId ratePlanCode adults minors ageOfMinors availabilityDetails { rollAwayComplement { __typename ...RoomComplementRuleFields } cribComplement { __typename ...RoomComplementRuleFields } strikethroughDetails { __typename ...StrikethroughDetailsFields } } discountDetails { offerCode couponCode discountType discountValue } roomRate { __typename ...RoomRateFields } } balanceSummary { pointsPurchased amountPaid } } }  fragment ReservationPolicyFields on Reservation { reservationPolicy { cancellationPolicyText nonRefundable cancelExpired cancellationCode cancellationDeadline cancellable modifiable guaranteePolicyText } }  fragment PaymentDetailFields on Reservation { payment { paymentType paymentCard { cardType cardNumber cardName expirationMonth expirationYear cardTypeName } directBillPayment { chargeType departmentCode } loyaltyDetails { accountNumber programCode } } }  fragment PrimaryGuestDetailFields on PrimaryGuest { firstName lastName email phones { number type } addresses { line1 line2 line3 city county subdivision postalCode country preferred type } loyaltyDetails { accountNumber programCode status } guestId accountStatusInfo { accountMatchStatus onlineAccountStatus } }  fragment GuestDetailFields on Reservation { guestDetails { primaryGuest { __typename ...PrimaryGuestDetailFields } } }  fragment AddressFields on Address { line1 line2 line3 city county subdivision postalCode country }  fragment RoomImages on HotelRoom { images { customCaption caption seoAltText name imageUrls } }  fragment HotelRoomFields on HotelRoom { __typename name code maxOccupancy extraBed bedCount title subTitle narrativeDescription area features { accessible efficiency smoking suite values } amenities { code description charge fees displayIndex iconCode featured categories { code description } } ...RoomImages bedCountByType inventoryType }  fragment AmenityCategoryFields on AmenityCategory { code description }  fragment OperatingDaysAndHoursFields on OperatingDayAndHour { dayOfWeek openHour closeHour closedFullDay openFullDay }  fragment DistanceFields on Distance { value units description }  fragment HotelAmenityFields on HotelAmenity { code description charge fees displayIndex iconCode featured categories { __typename ...AmenityCategoryFields } operatingDaysAndHours { __typename ...OperatingDaysAndHoursFields } distance { __typename ...DistanceFields } business }  fragment HotelImageFields on HotelImage { name caption coverPhoto roomCodes categoryGroups { code description displayIndex } imageUrls seoAltText }  fragment HotelGalleryContentFields on HotelGalleryContent { imageMetadata { urlPath sizes } gallery { __typename ...HotelImageFields } }  fragment GeneralHotelDataFields on Reservation { hotel { code name brandProduct { brandCode brandName productCode productName } address { __typename ...AddressFields } geoLocation { latitude longitude } rooms { __typename ...HotelRoomFields } rating { recommends reviews value maxValue source } checkInPolicy { time unrestricted } checkOutPolicy { time unrestricted } amenities { __typename ...HotelAmenityFields } contactDetails { primaryPhone { countryCode areaCode phoneNumber extension fullPhoneNumber } emailAddress faxNumber } alerts images { __typename ...HotelGalleryContentFields } } }  fragment TaxFeeChargeFields on TaxFeeCharge { type frequency percentage amount description { shortText longText } currencyCode startDate endDate }  fragment TaxesAndFees on Reservation { fees { __typename ...TaxFeeChargeFields } taxes { __typename ...TaxFeeChargeFields } }  fragment RatePlanDetail on Reservation { ratePlan { code name title subTitle shortDescription longDescription disclaimerText memberRate requiresCP taxInclusive extraPersonChargeExcluded ratePlanCategories } }  fragment CompanyDetailFields on Reservation { companyDetails { companyId companyType } }  fragment ReservationEligibilityFields on Reservation { reservationEligibility { directBill travelInsurance } }"
    }
    /**
     * Delegates to the companion so there is a single source for the text.
     */
    override fun document(): String  = Companion.document()

    /**
     * Must match the operation name written after "mutation" in document().
     */
    override fun name(): String  = "RemoveRoom"

    /**
     * Describes the response root as a field named "data" whose type is Mutation; no arguments or
     * sub-selections are attached here.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

    /**
     * Apollo uses this fixed value as the operation's id, for example for persisted queries.
     * Editing document() without updating it leaves the two out of step.
     */
    override fun id(): String  = "62b2741c31b5ec5f2e9c0e62f0c9d4b0df29491b096d1fb3fe092683af35f618"

    /**
     * obj() wraps the response adapter in Apollo's object adapter, so the JSON object under "data"
     * is opened and closed around it and decoded into Data.
     */
    override fun adapter(): Adapter<Data> = RemoveRoomByIdMutationAdapter.obj()

    /**
     * Passes this instance to CartRoomVariablesAdapter together with the writer, so the adapter
     * can write the $cartId and $roomId values the document declares. withDefaultValues is
     * forwarded unchanged.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean)  = CartRoomVariablesAdapter.writeVariables(writer,this, customScalarAdapters, withDefaultValues)

    /**
     * Two mutations are equal when both ids match, whatever object they are, so equal requests can
     * be recognised as the same operation call.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemoveRoomMutation) return false
        if (cartId != other.cartId) return false
        if (roomId != other.roomId) return false
        return true
    }

    /**
     * Combines the two ids with the usual multiplier 31, keeping it in line with equals. For
     * example, cartId "a" (hash 97) and roomId "b" (hash 98) give 31 * 97 + 98 = 3105. Larger
     * values wrap around silently in Int arithmetic.
     */
    override fun hashCode(): Int {
        var result = cartId.hashCode()
        result = 31 * result + roomId.hashCode()
        return result
    }

    /**
     * Prints only the two ids.
     */
    override fun toString(): String = "RemoveRoomMutation(cartId=$cartId, roomId=$roomId)"

    /**
     * The decoded removeRoomById object. Plain fields may be null where the type is nullable, such
     * as cartId, checkInDate, checkOutDate, groupId and specialRequests. Each fragment property
     * holds the fields that fragment selected, in its own class from the imported packages.
     */
    class RemoveRoomById(
        val __typename: String,
        val cartId: String?,                                            
        val hotelId: String,                                            
        val checkInDate: String?,                                            
        val checkOutDate: String?,                                            
        val confirmationId: String,                                            
        val groupId: String?,
        val specialRequests: String?,                                            
        val status: String,
        val checkInStatus: CheckInStatus2,
        val reservationChargesFields: ReservationChargesFields,
        val reservationPolicyFields: ReservationPolicyFields,
        val paymentDetailFields: PaymentDetailFields,
        val guestDetailFields: GuestDetailFields,
        val generalHotelDataFields: GeneralHotelDataFields,
        val taxesAndFees: TaxesAndFees,
        val ratePlanDetail: RatePlanDetail,
        val companyDetailFields: CompanyDetailFields,
        val reservationEligibilityFields: ReservationEligibilityFields
    ) {

    /**
     * Compares every constructor property in declaration order and stops at the first difference.
     * Fragment properties are compared through their own classes' equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemoveRoomById) return false
        // __typename takes part, so two objects with the same data but different reported GraphQL
        // types are not equal.
        if (__typename != other.__typename) return false
        if (cartId != other.cartId) return false
        if (hotelId != other.hotelId) return false
        if (checkInDate != other.checkInDate) return false
        if (checkOutDate != other.checkOutDate) return false
        if (confirmationId != other.confirmationId) return false
        if (groupId != other.groupId) return false
        if (specialRequests != other.specialRequests) return false
        if (status != other.status) return false
        if (checkInStatus != other.checkInStatus) return false
        if (reservationChargesFields != other.reservationChargesFields) return false
        if (reservationPolicyFields != other.reservationPolicyFields) return false
        if (paymentDetailFields != other.paymentDetailFields) return false
        if (guestDetailFields != other.guestDetailFields) return false
        if (generalHotelDataFields != other.generalHotelDataFields) return false
        if (taxesAndFees != other.taxesAndFees) return false
        if (ratePlanDetail != other.ratePlanDetail) return false
        if (companyDetailFields != other.companyDetailFields) return false
        if (reservationEligibilityFields != other.reservationEligibilityFields) return false
        return true
    }

    /**
     * Folds all nineteen properties with multiplier 31 in the same order that equals uses, so
     * equal objects always hash alike.
     */
    override fun hashCode(): Int {
        var result = __typename.hashCode()
        // A null nullable field counts as 0. For example, if __typename hashes to h and cartId is
        // null, the running value after this line is 31 * h.
        result = 31 * result + (cartId?.hashCode() ?: 0)
        result = 31 * result + hotelId.hashCode()
        result = 31 * result + (checkInDate?.hashCode() ?: 0)
        result = 31 * result + (checkOutDate?.hashCode() ?: 0)
        result = 31 * result + confirmationId.hashCode()
        result = 31 * result + (groupId?.hashCode() ?: 0)
        result = 31 * result + (specialRequests?.hashCode() ?: 0)
        result = 31 * result + status.hashCode()
        result = 31 * result + checkInStatus.hashCode()
        result = 31 * result + reservationChargesFields.hashCode()
        result = 31 * result + reservationPolicyFields.hashCode()
        result = 31 * result + paymentDetailFields.hashCode()
        result = 31 * result + guestDetailFields.hashCode()
        result = 31 * result + generalHotelDataFields.hashCode()
        result = 31 * result + taxesAndFees.hashCode()
        result = 31 * result + ratePlanDetail.hashCode()
        result = 31 * result + companyDetailFields.hashCode()
        result = 31 * result + reservationEligibilityFields.hashCode()
        return result
    }

    /**
     * Lists every property, fragment objects included, using their own toString output.
     */
    override fun toString(): String = "RemoveRoomById(__typename=$__typename, cartId=$cartId, hotelId=$hotelId, checkInDate=$checkInDate, checkOutDate=$checkOutDate, confirmationId=$confirmationId, groupId=$groupId, specialRequests=$specialRequests, status=$status, checkInStatus=$checkInStatus, reservationChargesFields=$reservationChargesFields, reservationPolicyFields=$reservationPolicyFields, paymentDetailFields=$paymentDetailFields, guestDetailFields=$guestDetailFields, generalHotelDataFields=$generalHotelDataFields, taxesAndFees=$taxesAndFees, ratePlanDetail=$ratePlanDetail, companyDetailFields=$companyDetailFields, reservationEligibilityFields=$reservationEligibilityFields)"
    }


    /**
    * Data from the response.
    */
    class Data(
        val removeRoomById: RemoveRoomById?
    ) : Mutation.Data {

    /**
     * Equality rests only on removeRoomById, which may be null on both sides and still count as
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Data) return false
        if (removeRoomById != other.removeRoomById) return false
        return true
    }

    /**
     * Kotlin's hashCode on a nullable value returns 0 when removeRoomById is null, so a Data with
     * no result hashes to 0.
     */
    override fun hashCode(): Int {
        return removeRoomById.hashCode()
    }

    override fun toString(): String = "Data(removeRoomById=$removeRoomById)"
    }
}
