/*
 * Defines a GraphQL query that fetches one shopping cart by its id, for use with the Apollo
 * runtime. FetchShoppingCartQuery holds the single cartId variable. It hands variable writing and
 * response parsing to adapters from app.booking.adapters and takes its query text from the
 * companion object. A parsed response becomes Data, which wraps a nullable FetchShoppingCart. That
 * cart holds ten scalar fields plus one object for each of the nine fragment spreads in the query
 * text. Equality, hashing and printing are written out by hand at each level, so queries with the
 * same cartId compare equal, and so do responses with the same field values.
 */
package cart

import app.booking.adapters.FetchShoppingCartQueryAdapter
import app.booking.adapters.FetchShoppingCartVariablesAdapter
import app.hotel.graphql.CompanyDetailFields
import app.hotel.graphql.GeneralHotelDataFields
import app.hotel.graphql.GuestDetailFields
import app.hotel.graphql.PaymentDetailFields
import app.hotel.graphql.ReservationChargesFields
import app.hotel.graphql.ReservationEligibilityFields
import app.hotel.graphql.ReservationPolicyFields
import pricing2.RatePlanDetail
import pricing2.TaxesAndFees
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.json.JsonWriter

/**
 * cartId is the query's only state and is immutable. It is written out as the $cartId variable by
 * serializeVariables and is the sole input to equals, hashCode and toString below.
 */
class FetchShoppingCartQuery(val cartId: String) : Query<FetchShoppingCartQuery.Data> {
    // Response adapter
    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    /**
     * The parsing adapter for Data comes from FetchShoppingCartQueryAdapter and is wrapped with
     * obj() before it is returned.
     */
    override fun adapter(): Adapter<Data> = FetchShoppingCartQueryAdapter.obj()
    // Operation id
    override fun id(): String = "5e01fdf30c629c37617099e10a6bfd02ebd0b46dfa9e64768cd92790fc98be09"
    // Query document
    override fun document(): String = getDocument()
    // Writes the query variables
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        // Passes this query so the variables adapter can read cartId, and forwards
        // withDefaultValues unchanged. The document declares $cartId as String!, which matches the
        // non-null Kotlin type of cartId.
        FetchShoppingCartVariablesAdapter.writeVariables (writer, this, customScalarAdapters, withDefaultValues)
    }

    /**
     * Equality rests only on cartId because it is the only variable. FetchShoppingCartQuery("c1")
     * equals another FetchShoppingCartQuery("c1"), but not one built with "c2".
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FetchShoppingCartQuery) return false
        if (cartId != other.cartId) return false
        return true
    }

    /**
     * Hashes only cartId, so any two queries that are equal always get equal hash codes.
     */
    override fun hashCode(): Int = cartId.hashCode()
    /**
     * Must match the operation name that follows the query keyword in getDocument.
     */
    override fun name(): String  = "FetchShoppingCart" 
    override fun toString(): String =  "FetchShoppingCartQuery(cartId=${cartId})" 

    /**
     * Top-level parsed response. fetchShoppingCart is nullable, so the type allows a response that
     * carries no cart.
     */
    data class Data(val fetchShoppingCart: FetchShoppingCart?) : Query.Data {
        /**
         * Two Data values are equal when their carts are equal, and also when both carts are null.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
            if (fetchShoppingCart != other.fetchShoppingCart) return false
            return true
        }

        override fun hashCode(): Int {
            // A null cart hashes to 0, so every Data(null) shares hash 0, which agrees with equals
            // treating two nulls as equal. Otherwise the cart's own hash is returned unchanged.
            val cart = fetchShoppingCart ?: return 0
            return cart.hashCode()
        }

        /**
         * Prints the cart through FetchShoppingCart.toString, so all of its nested content appears
         * in the output.
         */
        override fun toString(): String {
            return "Data(fetchShoppingCart=${fetchShoppingCart})"
        }
    }

    /**
     * One cart with ten scalar fields, __typename through status, selected directly in the query.
     * Of these, checkInDate, checkOutDate, cartId, groupId and specialRequests are nullable, and
     * the rest are not. It also holds nine non-null fragment objects. The cartId here is a
     * response field that may be null, separate from the query's own cartId.
     */
    data class FetchShoppingCart(val __typename: String, val hotelId: String, val confirmationId: String, val checkInDate: String?, val checkOutDate: String?, val cartId: String?, val groupId: String?, val ratePlanCode: String, val specialRequests: String?, val status: String, val reservationChargesFields: ReservationChargesFields, val reservationPolicyFields: ReservationPolicyFields, val paymentDetailFields: PaymentDetailFields, val generalHotelDataFields: GeneralHotelDataFields, val taxesAndFees: TaxesAndFees, val ratePlanDetail: RatePlanDetail, val companyDetailFields: CompanyDetailFields, val reservationEligibilityFields: ReservationEligibilityFields, val guestDetailFields: GuestDetailFields) {
        /**
         * Compares all 19 properties in constructor order and returns false at the first
         * difference. Fragment objects are compared with their own equals, so a difference
         * anywhere inside, for example in guestDetailFields, makes two carts unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FetchShoppingCart) return false
            // __typename takes part in equality, so two carts with identical data but different
            // reported types are not equal.
            if (__typename != other.__typename) return false
            if (hotelId != other.hotelId) return false
            if (confirmationId != other.confirmationId) return false
            if (checkInDate != other.checkInDate) return false
            if (checkOutDate != other.checkOutDate) return false
            if (cartId != other.cartId) return false
            if (groupId != other.groupId) return false
            if (ratePlanCode != other.ratePlanCode) return false
            if (specialRequests != other.specialRequests) return false
            if (status != other.status) return false
            if (reservationChargesFields != other.reservationChargesFields) return false
            if (reservationPolicyFields != other.reservationPolicyFields) return false
            if (paymentDetailFields != other.paymentDetailFields) return false
            if (generalHotelDataFields != other.generalHotelDataFields) return false
            if (taxesAndFees != other.taxesAndFees) return false
            if (ratePlanDetail != other.ratePlanDetail) return false
            if (companyDetailFields != other.companyDetailFields) return false
            if (reservationEligibilityFields != other.reservationEligibilityFields) return false
            if (guestDetailFields != other.guestDetailFields) return false
            return true
        }

        /**
         * Folds the same 19 properties in the same order as equals, multiplying by 31 at each
         * step. For example, __typename "A" (hash 65) and hotelId "1" (hash 49) give 65*31+49 =
         * 2064. Int arithmetic wraps silently on overflow, which changes the number but still
         * gives equal carts equal hashes.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = ((result * 31) + hotelId.hashCode())
            result = ((result * 31) + confirmationId.hashCode())
            // Each nullable string contributes 0 when absent. Continuing the example, if
            // confirmationId hashed to 0, a null checkInDate would give 2064*31*31 + 0 = 1983504.
            result = ((result * 31) + (checkInDate?.hashCode() ?: 0))
            result = ((result * 31) + (checkOutDate?.hashCode() ?: 0))
            result = ((result * 31) + (cartId?.hashCode() ?: 0))
            result = ((result * 31) + (groupId?.hashCode() ?: 0))
            result = ((result * 31) + ratePlanCode.hashCode())
            result = ((result * 31) + (specialRequests?.hashCode() ?: 0))
            result = ((result * 31) + status.hashCode())
            // From here on the fragment objects' own hashCode values are mixed in. Those types
            // must keep their hashCode consistent with their equals, or equal carts could hash
            // differently.
            result = ((result * 31) + reservationChargesFields.hashCode())
            result = ((result * 31) + reservationPolicyFields.hashCode())
            result = ((result * 31) + paymentDetailFields.hashCode())
            result = ((result * 31) + generalHotelDataFields.hashCode())
            result = ((result * 31) + taxesAndFees.hashCode())
            result = ((result * 31) + ratePlanDetail.hashCode())
            result = ((result * 31) + companyDetailFields.hashCode())
            result = ((result * 31) + reservationEligibilityFields.hashCode())
            result = ((result * 31) + guestDetailFields.hashCode())
            return result
        }

        /**
         * Lists every property in constructor order, and nested fragment objects print through
         * their own toString. Any text printed by those objects ends up in whatever logs this
         * string.
         */
        override fun toString(): String {
            return "FetchShoppingCart(__typename=$__typename, hotelId=$hotelId, confirmationId=$confirmationId, checkInDate=$checkInDate, checkOutDate=$checkOutDate, cartId=$cartId, groupId=$groupId, ratePlanCode=$ratePlanCode, specialRequests=$specialRequests, status=$status, reservationChargesFields=$reservationChargesFields, reservationPolicyFields=$reservationPolicyFields, paymentDetailFields=$paymentDetailFields, generalHotelDataFields=$generalHotelDataFields, taxesAndFees=$taxesAndFees, ratePlanDetail=$ratePlanDetail, companyDetailFields=$companyDetailFields, reservationEligibilityFields=$reservationEligibilityFields, guestDetailFields=$guestDetailFields)"
        }
    }

    /**
     * Holds the query text so it can be read without a query instance. document() returns it for
     * every request.
     */
    companion object {
        /**
         * The operation selects fetchShoppingCart(cartId: $cartId) and spreads nine fragments on
         * Reservation. Other fragments, such as ItemizedTaxFeeAmountFields, RoomRateFields and
         * AddressFields, are only reached through those nine, but their definitions must stay in
         * this one string because GraphQL requires every spread fragment to be defined in the same
         * document. The dollar signs are escaped so that Kotlin keeps $cartId literal instead of
         * treating it as string interpolation.
         */
        fun getDocument(): String = "query FetchShoppingCart(\$cartId: String!) { fetchShoppingCart(cartId: \$cartId) { __typename hotelId confirmationId checkInDate checkOutDate cartId groupId ratePlanCode ...ReservationChargesFields ...ReservationPolicyFields ...PaymentDetailFields specialRequests status ...GeneralHotelDataFields ...TaxesAndFees ...RatePlanDetail ...CompanyDetailFields ...ReservationEligibilityFields ...GuestDetailFields } }  fragment ItemizedTaxFeeAmountFields on ItemizedTaxFeeAmount { total itemizedValues }  fragment RoomComplementRuleFields on RoomComplementRate { avgNightlyAmountBeforeTaxFees avgNightlyAmountAfterTaxFees avgNightlyPoints avgNightlyAmount currencyCode points amount amountAfterTaxFees amountBeforeTaxFees complementBedType totalQuantity totalAvailableQuantity }  fragment StrikethroughDetailsFields on StrikethroughDetails { amount points avgNightlyAmount avgNightlyPoints ratePlanCode currencyCode }  fragment RoomRateFields on RoomRate { avgNightlyAmountBeforeTaxFees avgNightlyAmountAfterTaxFees avgNightlyPoints avgNightlyAmount avgNightlyTaxes { __typename ...ItemizedTaxFeeAmountFields } avgNightlyFees { __typename ...ItemizedTaxFeeAmountFields } currencyCode points amountAfterTaxFees amountBeforeTaxFees amount fees { __typename ...ItemizedTaxFeeAmountFields } taxes { __typename ...ItemizedTaxFeeAmountFields } nights nightlyRates { avgNightlyAmountBeforeTaxFees avgNightlyAmountAfterTaxFees avgNightlyPoints avgNightlyAmount currencyCode nights startDate endDate } childAgeTierPrices { avgNightlyAmountBeforeTaxFees avgNightlyAmountAfterTaxFees avgNightlyPoints avgNightlyAmount currencyCode tierCode } roomComplementRates { count complementBedType avgNightlyPoints avgNightlyAmount currencyCode } }  fragment ReservationChargesFields on Reservation { reservationCharges { currencyCode totalChargeBeforeTaxFees totalChargeAfterTaxFees totalCharge totalPoints totalTaxes { __typename ...ItemizedTaxFeeAmountFields } totalFees { __typename ...ItemizedTaxFeeAmountFields } childStayFree roomCharges { roomCode roomId ratePlanCode adults minors ageOfMinors availabilityDetails { rollAwayComplement { __typename ...RoomComplementRuleFields } cribComplement { __typename ...RoomComplementRuleFields } strikethroughDetails { __typename ...StrikethroughDetailsFields } } discountDetails { offerCode couponCode discountType discountValue } roomRate { __typename ...RoomRateFields } } balanceSummary { pointsPurchased amountPaid } } }  fragment ReservationPolicyFields on Reservation { reservationPolicy { cancellationPolicyText nonRefundable cancelExpired cancellationCode cancellationDeadline cancellable modifiable guaranteePolicyText } }  fragment PaymentDetailFields on Reservation { payment { paymentType paymentCard { cardType cardNumber cardName expirationMonth expirationYear cardTypeName } directBillPayment { chargeType departmentCode } loyaltyDetails { accountNumber programCode } } }  fragment AddressFields on Address { line1 line2 line3 city county subdivision postalCode country }  fragment RoomImages on HotelRoom { images { customCaption caption seoAltText name imageUrls } }  fragment HotelRoomFields on HotelRoom { __typename name code maxOccupancy extraBed bedCount title subTitle narrativeDescription area features { accessible efficiency smoking suite values } amenities { code description charge fees displayIndex iconCode featured categories { code description } } ...RoomImages bedCountByType inventoryType }  fragment AmenityCategoryFields on AmenityCategory { code description }  fragment OperatingDaysAndHoursFields on OperatingDayAndHour { dayOfWeek openHour closeHour closedFullDay openFullDay }  fragment DistanceFields on Distance { value units description }  fragment HotelAmenityFields on HotelAmenity { code description charge fees displayIndex iconCode featured categories { __typename ...AmenityCategoryFields } operatingDaysAndHours { __typename ...OperatingDaysAndHoursFields } distance { __typename ...DistanceFields } business }  fragment HotelImageFields on HotelImage { name caption coverPhoto roomCodes categoryGroups { code description displayIndex } imageUrls seoAltText }  fragment HotelGalleryContentFields on HotelGalleryContent { imageMetadata { urlPath sizes } gallery { __typename ...HotelImageFields } }  fragment GeneralHotelDataFields on Reservation { hotel { code name brandProduct { brandCode brandName productCode productName } address { __typename ...AddressFields } geoLocation { latitude longitude } rooms { __typename ...HotelRoomFields } rating { recommends reviews value maxValue source } checkInPolicy { time unrestricted } checkOutPolicy { time unrestricted } amenities { __typename ...HotelAmenityFields } contactDetails { primaryPhone { countryCode areaCode phoneNumber extension fullPhoneNumber } emailAddress faxNumber } alerts images { __typename ...HotelGalleryContentFields } } }  fragment TaxFeeChargeFields on TaxFeeCharge { type frequency percentage amount description { shortText longText } currencyCode startDate endDate }  fragment TaxesAndFees on Reservation { fees { __typename ...TaxFeeChargeFields } taxes { __typename ...TaxFeeChargeFields } }  fragment RatePlanDetail on Reservation { ratePlan { code name title subTitle shortDescription longDescription disclaimerText memberRate requiresCP taxInclusive extraPersonChargeExcluded ratePlanCategories } }  fragment CompanyDetailFields on Reservation { companyDetails { companyId companyType } }  fragment ReservationEligibilityFields on Reservation { reservationEligibility { directBill travelInsurance } }  fragment PrimaryGuestDetailFields on PrimaryGuest { firstName lastName email phones { number type } addresses { line1 line2 line3 city county subdivision postalCode country preferred type } loyaltyDetails { accountNumber programCode status } guestId accountStatusInfo { accountMatchStatus onlineAccountStatus } }  fragment GuestDetailFields on Reservation { guestDetails { primaryGuest { __typename ...PrimaryGuestDetailFields } } }" 
    }
}
