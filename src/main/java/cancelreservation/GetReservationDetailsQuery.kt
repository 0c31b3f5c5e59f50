/*
 * Describes a GraphQL query that looks up one reservation by confirmation id and guest last name
 * and returns its status, dates, taxes, fees and many nested detail groups through Apollo. The
 * query text, operation name, id and root field tell Apollo what to send. Two adapters from
 * app.reservation.adapter write the variables and read the JSON response into Data. Data wraps a
 * nullable FetchReservation whose plain fields mirror the top-level selection and whose
 * fragment-named fields each hold one fragment's model. The query text, the data classes and the
 * response adapter rely on the same field set and must change together.
 */
package cancelreservation

import app.hotel.graphql.CompanyDetailFields
import app.hotel.graphql.GeneralHotelDataFields
import app.hotel.graphql.GuestDetailFields
import app.hotel.graphql.HotelRatePlanBaseDetails
import app.hotel.graphql.PaymentDetailFields
import app.hotel.graphql.ReservationChargesFields
import app.hotel.graphql.ReservationEligibilityFields
import app.hotel.graphql.ReservationPolicyFields
import app.hotel.graphql.TaxFeeChargeFields
import app.hotel.graphql.UpsellPromotionFields
import app.reservation.adapter.FetchReservationDataAdapter
import app.reservation.adapter.FetchVariablesAdapter
import booking.request.CheckInStatus2
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.json.JsonWriter

/**
 * Both properties are non-null because the document declares $confirmationId and $guestLastName as
 * String!. Being a data class, two instances with the same confirmation id and last name are
 * equal.
 */
data class GetReservationDetailsQuery(
    val confirmationId: String,
    val guestLastName: String,
) : Query<GetReservationDetailsQuery.Data> {

    /**
     * Must match the operation name written in the document string, GetReservationDetails.
     */
    override fun name(): String = "GetReservationDetails"

    /**
     * Fixed identifier Apollo attaches to this operation; it does not depend on the variables, so
     * every instance returns the same value.
     */
    override fun id(): String = "8f2a05a103eca9bf286ad4e4dfdb600375b6e3d4385219ddc5235ecf892f68ff"

    /**
     * Delegates to the companion so the same text is also reachable without an instance.
     */
    override fun document(): String = Companion.document()

    /**
     * The response root is the data object typed as Query.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    /**
     * Parsing of the whole response is delegated to FetchReservationDataAdapter, wrapped with
     * obj() so it reads a JSON object. That adapter must produce the plain fields and fragment
     * models declared in FetchReservation below.
     */
    override fun adapter(): Adapter<Data> = FetchReservationDataAdapter.obj()

    /**
     * Writes the request's variables; withDefaultValues is handed on unchanged.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // The query declares its variables as required, so any variable added to the document must
        // also be written by FetchVariablesAdapter.
        FetchVariablesAdapter.writeVariables(writer, this, customScalarAdapters, withDefaultValues)
    }

    companion object {
        /**
         * Returns the same literal on every call.
         */
        fun document(): String {
            // The operation binds $confirmationId to the confirmationOrCancellationId argument and
            // $guestLastName to lastName. It selects the scalar fields and the taxes and fees
            // lists, then spreads nine Reservation fragments. Every fragment spread needs its
            // definition later in this same string, including nested ones such as
            // PrimaryGuestDetailFields, AddressFields and RoomImages. GraphQL also rejects
            // fragments that are defined but unused, so adding or removing a spread means editing
            // both places. __typename is requested wherever the models carry it.
            return "query GetReservationDetails(\$confirmationId: String!, \$guestLastName: String!) { fetchReservation(confirmationOrCancellationId: \$confirmationId, lastName: \$guestLastName) { __typename status cartId hotelId checkInDate checkOutDate checkInStatus ratePlanCode cancellationId confirmationId specialRequests confirmed cancelled taxes { __typename ...TaxFeeChargeFields } fees { __typename ...TaxFeeChargeFields } ...GuestDetailFields ...PaymentDetailFields ...CompanyDetailFields ...ReservationPolicyFields ...GeneralHotelDataFields ...ReservationChargesFields ...ReservationEligibilityFields ...HotelRatePlanBaseDetails ...UpsellPromotionFields } }  fragment TaxFeeChargeFields on TaxFeeCharge { type frequency percentage amount description { shortText longText } currencyCode startDate endDate }  fragment PrimaryGuestDetailFields on PrimaryGuest { firstName lastName email phones { number type } addresses { line1 line2 line3 city county subdivision postalCode country preferred type } loyaltyDetails { accountNumber programCode status } guestId accountStatusInfo { accountMatchStatus onlineAccountStatus } }  fragment GuestDetailFields on Reservation { guestDetails { primaryGuest { __typename ...PrimaryGuestDetailFields } } }  fragment PaymentDetailFields on Reservation { payment { paymentType paymentCard { cardType cardNumber cardName expirationMonth expirationYear cardTypeName } directBillPayment { chargeType departmentCode } loyaltyDetails { accountNumber programCode } } }  fragment CompanyDetailFields on Reservation { companyDetails { companyId companyType } }  fragment ReservationPolicyFields on Reservation { reservationPolicy { cancellationPolicyText nonRefundable cancelExpired cancellationCode cancellationDeadline cancellable modifiable guaranteePolicyText } }  fragment AddressFields on Address { line1 line2 line3 city county subdivision postalCode country }  fragment RoomImages on HotelRoom { images { customCaption caption seoAltText name imageUrls } }  fragment HotelRoomFields on HotelRoom { __typename name code maxOccupancy extraBed bedCount title subTitle narrativeDescription area features { accessible efficiency smoking suite values } amenities { code description charge fees displayIndex iconCode featured categories { code description } } ...RoomImages bedCountByType inventoryType }  fragment AmenityCategoryFields on AmenityCategory { code description }  fragment OperatingDaysAndHoursFields on OperatingDayAndHour { dayOfWeek openHour closeHour closedFullDay openFullDay }  fragment DistanceFields on Distance { value units description }  fragment HotelAmenityFields on HotelAmenity { code description charge fees displayIndex iconCode featured categories { __typename ...AmenityCategoryFields } operatingDaysAndHours { __typename ...OperatingDaysAndHoursFields } distance { __typename ...DistanceFields } business }  fragment HotelImageFields on HotelImage { name caption coverPhoto roomCodes categoryGroups { code description displayIndex } imageUrls seoAltText }  fragment HotelGalleryContentFields on HotelGalleryContent { imageMetadata { urlPath sizes } gallery { __typename ...HotelImageFields } }  fragment GeneralHotelDataFields on Reservation { hotel { code name brandProduct { brandCode brandName productCode productName } address { __typename ...AddressFields } geoLocation { latitude longitude } rooms { __typename ...HotelRoomFields } rating { recommends reviews value maxValue source } checkInPolicy { time unrestricted } checkOutPolicy { time unrestricted } amenities { __typename ...HotelAmenityFields } contactDetails { primaryPhone { countryCode areaCode phoneNumber extension fullPhoneNumber } emailAddress faxNumber } alerts images { __typename ...HotelGalleryContentFields } } }  fragment ItemizedTaxFeeAmountFields on ItemizedTaxFeeAmount { total itemizedValues }  fragment RoomComplementRuleFields on RoomComplementRate { avgNightlyAmountBeforeTaxFees avgNightlyAmountAfterTaxFees avgNightlyPoints avgNightlyAmount currencyCode points amount amountAfterTaxFees amountBeforeTaxFees complementBedType totalQuantity totalAvailableQuantity }  fragment StrikethroughDetailsFields on StrikethroughDetails { amount points avgNightlyAmount avgNightlyPoints ratePlanCode currencyCode }  fragment RoomRateFields on RoomRate { avgNightlyAmountBeforeTaxFees avgNightlyAmountAfterTaxFees avgNightlyPoints avgNightlyAmount avgNightlyTaxes { __typename ...ItemizedTaxFeeAmountFields } avgNightlyFees { __typename ...ItemizedTaxFeeAmountFields } currencyCode points amountAfterTaxFees amountBeforeTaxFees amount fees { __typename ...ItemizedTaxFeeAmountFields } taxes { __typename ...ItemizedTaxFeeAmountFields } nights nightlyRates { avgNightlyAmountBeforeTaxFees avgNightlyAmountAfterTaxFees avgNightlyPoints avgNightlyAmount currencyCode nights startDate endDate } childAgeTierPrices { avgNightlyAmountBeforeTaxFees avgNightlyAmountAfterTaxFees avgNightlyPoints avgNightlyAmount currencyCode tierCode } roomComplementRates { count complementBedType avgNightlyPoints avgNightlyAmount currencyCode } }  fragment ReservationChargesFields on Reservation { reservationCharges { currencyCode totalChargeBeforeTaxFees totalChargeAfterTaxFees totalCharge totalPoints totalTaxes { __typename ...ItemizedTaxFeeAmountFields } totalFees { __typename ...ItemizedTaxFeeAmountFields } childStayFree roomCharges { roomCode roomId ratePlanCode adults minors ageOfMinors availabilityDetails { rollAwayComplement { __typename ...RoomComplementRuleFields } cribComplement { __typename ...RoomComplementRuleFields } strikethroughDetails { __typename ...StrikethroughDetailsFields } } discountDetails { offerCode couponCode discountType discountValue } roomRate { __typename ...RoomRateFields } } balanceSummary { pointsPurchased amountPaid } } }  fragment ReservationEligibilityFields on Reservation { reservationEligibility { directBill travelInsurance } }  fragment HotelRatePlanBaseDetails on Reservation { ratePlan { code childStay { childStayFree childStayFreeAge } ratePlanCategories bookingWindows { startDate duration } taxInclusive maxRoomsPerBooking requiresCP extraPersonChargeExcluded name title subTitle longDescription shortDescription disclaimerText memberRate } }  fragment UpsellPromotionFields on Reservation { reservationPromotion { reservationId promotionUrl status description } }"
        }
    }

    /**
     * Holds the fetchReservation selection. Nullable properties such as cartId, the dates,
     * cancellationId and specialRequests may come back absent or null. The nine fragment
     * properties are never null, and each carries one fragment's fields as a separate model.
     * checkInStatus is read into CheckInStatus2.
     */
    data class FetchReservation(
        val __typename: String,
        val status: String,
        val cartId: String?,
        val hotelId: String,
        val checkInDate: String?,
        val checkOutDate: String?,
        val checkInStatus: CheckInStatus2,
        val ratePlanCode: String,
        val cancellationId: String?,
        val confirmationId: String,
        val specialRequests: String?,
        val confirmed: Boolean,
        val cancelled: Boolean,
        val taxes: List<Tax>?,
        val fees: List<Fee>?,
        val guestDetailFields: GuestDetailFields,
        val paymentDetailFields: PaymentDetailFields,
        val companyDetailFields: CompanyDetailFields,
        val reservationPolicyFields: ReservationPolicyFields,
        val generalHotelDataFields: GeneralHotelDataFields,
        val reservationChargesFields: ReservationChargesFields,
        val reservationEligibilityFields: ReservationEligibilityFields,
        val hotelRatePlanBaseDetails: HotelRatePlanBaseDetails,
        val upsellPromotionFields: UpsellPromotionFields,
    )

    /**
     * fetchReservation is nullable, so a response whose fetchReservation is null yields Data
     * holding null. Callers must check it before reading any reservation field.
     */
    data class Data(
        val fetchReservation: FetchReservation?,
    ) : Query.Data

    /**
     * One entry of the taxes list; the charge details sit in the TaxFeeChargeFields model rather
     * than on this class.
     */
    data class Tax(
        val __typename: String,
        val taxFeeChargeFields: TaxFeeChargeFields,
    )

    /**
     * Same shape as Tax but for the fees list. Both use TaxFeeChargeFields because the document
     * selects that fragment for each list.
     */
    data class Fee(
        val __typename: String,
        val taxFeeChargeFields: TaxFeeChargeFields,
    )
}
