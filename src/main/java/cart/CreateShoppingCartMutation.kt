/*
 * Defines the Apollo mutation that creates a shopping cart from one CreateShoppingCartRequest and
 * returns the resulting reservation. Apollo calls serializeVariables to write the request, sends
 * the document text or the id, and then turns the JSON reply into Data through adapter(). In the
 * reply, createShoppingCart carries a few scalar fields plus one typed object for each fragment
 * spread in the document. The companion document and the scalar and fragment properties must name
 * the same fields. A field added to one but not the other leaves the parsed object out of step
 * with what the server returns.
 */
package cart

import app.booking.adapters.CreateShoppingCartMutationAdapter
import app.booking.adapters.CreateShoppingCartVariablesAdapter
import app.hotel.graphql.GeneralHotelDataFields
import app.hotel.graphql.CompanyDetailFields
import app.hotel.graphql.HotelRatePlanBaseDetails
import app.hotel.graphql.PaymentDetailFields
import app.hotel.graphql.ReservationChargesFields
import app.hotel.graphql.ReservationEligibilityFields
import app.hotel.graphql.ReservationPolicyFields
import booking.request.CreateShoppingCartRequest
import pricing2.RatePlanDetail
import pricing2.TaxesAndFees
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.json.JsonWriter

/**
 * The request is the operation's only variable. Because this is a data class, two mutations with
 * equal requests compare equal and have the same hash code.
 */
data class CreateShoppingCartMutation(
    val createShoppingCartRequest: CreateShoppingCartRequest,
) : Mutation<CreateShoppingCartMutation.Data> {
    /**
     * createShoppingCart is nullable, so callers must handle a reply whose data holds no cart
     * object, even when the call itself returns.
     */
    data class Data(
        val createShoppingCart: CreateShoppingCart?,
    ) : Mutation.Data

    /**
     * Every fragment spread in the document applies to the Reservation type, so each fragment
     * property is read from this one createShoppingCart object. RatePlanDetail and
     * HotelRatePlanBaseDetails both select ratePlan, with fields that overlap. The server merges
     * them into a single ratePlan, while this class keeps one object per fragment. The document
     * lists the scalars gpmOrderId, groupId, specialRequests and status among the fragment
     * spreads. Here they are grouped with the other scalars, and fields are matched by name, not
     * by position.
     */
    data class CreateShoppingCart(
        val __typename: String,
        val cartId: String?,
        val hotelId: String,
        val ratePlanCode: String,
        val checkInDate: String?,
        val checkOutDate: String?,
        val confirmationId: String,
        val gpmOrderId: String?,
        val groupId: String?,
        val specialRequests: String?,
        val status: String,
        val reservationPolicyFields: ReservationPolicyFields,
        val reservationChargesFields: ReservationChargesFields,
        val paymentDetailFields: PaymentDetailFields,
        val generalHotelDataFields: GeneralHotelDataFields,
        val taxesAndFees: TaxesAndFees,
        val ratePlanDetail: RatePlanDetail,
        val companyDetailFields: CompanyDetailFields,
        val reservationEligibilityFields: ReservationEligibilityFields,
        val hotelRatePlanBaseDetails: HotelRatePlanBaseDetails,
    )

    /**
     * A fixed operation identifier that Apollo reports for this mutation. It never depends on the
     * request values.
     */
    override fun id(): String = "41d1ef03f7904db92208255dbad1dd1b23daa35198265d42b92c5f7887e56909"

    /**
     * Delegates to the companion so that the text can also be read without building a mutation.
     */
    override fun document(): String = document

    /**
     * Must match the operation name declared in the document string, "mutation
     * CreateShoppingCart".
     */
    override fun name(): String = "CreateShoppingCart"

    /**
     * Responses are parsed by CreateShoppingCartMutationAdapter, so any change to Data or
     * CreateShoppingCart has to be made there as well.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

    /**
     * obj() wraps the generated adapter so that it reads Data from a JSON object at the root of
     * the reply.
     */
    override fun adapter(): Adapter<Data> = CreateShoppingCartMutationAdapter.obj()

    /**
     * Variables are written by CreateShoppingCartVariablesAdapter, and withDefaultValues
     * is passed on unchanged.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        // Passes this mutation so that the adapter can read createShoppingCartRequest from it and
        // write it under the variable name the document declares.
        CreateShoppingCartVariablesAdapter.writeVariables(writer, this, customScalarAdapters, withDefaultValues)
    }

    /**
     * Holds the operation text at class level, shared by every instance.
     */
    companion object {
        /**
         * The getter returns the same literal on every access. The escaped \$ keeps Kotlin from
         * treating $createShoppingCartRequest as a string template, so the dollar sign reaches the
         * server. The variable is declared non-null (CreateShoppingCartRequest!). Shared fragments
         * such as ItemizedTaxFeeAmountFields and RoomComplementRuleFields are defined once and
         * reused by other fragments. Their nested selections also ask for __typename.
         */
        val document: String
            get() = "mutation CreateShoppingCart(\$createShoppingCartRequest: CreateShoppingCartRequest!) { createShoppingCart(createShoppingCartRequest: \$createShoppingCartRequest) { __typename cartId hotelId ratePlanCode checkInDate checkOutDate confirmationId ...ReservationPolicyFields ...ReservationChargesFields gpmOrderId groupId ...PaymentDetailFields specialRequests status ...GeneralHotelDataFields ...TaxesAndFees ...RatePlanDetail ...CompanyDetailFields ...ReservationEligibilityFields ...HotelRatePlanBaseDetails } }  fragment ReservationPolicyFields on Reservation { reservationPolicy { cancellationPolicyText nonRefundable cancelExpired cancellationCode cancellationDeadline cancellable modifiable guaranteePolicyText } }  fragment ItemizedTaxFeeAmountFields on ItemizedTaxFeeAmount { total itemizedValues }  fragment RoomComplementRuleFields on RoomComplementRate { avgNightlyAmountBeforeTaxFees avgNightlyAmountAfterTaxFees avgNightlyPoints avgNightlyAmount currencyCode points amount amountAfterTaxFees amountBeforeTaxFees complementBedType totalQuantity totalAvailableQuantity }  fragment StrikethroughDetailsFields on StrikethroughDetails { amount points avgNightlyAmount avgNightlyPoints ratePlanCode currencyCode }  fragment RoomRateFields on RoomRate { avgNightlyAmountBeforeTaxFees avgNightlyAmountAfterTaxFees avgNightlyPoints avgNightlyAmount avgNightlyTaxes { __typename ...ItemizedTaxFeeAmountFields } avgNightlyFees { __typename ...ItemizedTaxFeeAmountFields } currencyCode points amountAfterTaxFees amountBeforeTaxFees amount fees { __typename ...ItemizedTaxFeeAmountFields } taxes { __typename ...ItemizedTaxFeeAmountFields } nights nightlyRates { avgNightlyAmountBeforeTaxFees avgNightlyAmountAfterTaxFees avgNightlyPoints avgNightlyAmount currencyCode nights startDate endDate } childAgeTierPrices { avgNightlyAmountBeforeTaxFees avgNightlyAmountAfterTaxFees avgNightlyPoints avgNightlyAmount currencyCode tierCode } roomComplementRates { count complementBedType avgNightlyPoints avgNightlyAmount currencyCode } }  fragment ReservationChargesFields on Reservation { reservationCharges { currencyCode totalChargeBeforeTaxFees totalChargeAfterTaxFees totalCharge totalPoints totalTaxes { __typename ...ItemizedTaxFeeAmountFields } totalFees { __typename ...ItemizedTaxFeeAmountFields } childStayFree roomCharges { roomCode roomId ratePlanCode adults minors ageOfMinors availabilityDetails { rollAwayComplement { __typename ...RoomComplementRuleFields } cribComplement { __typename ...RoomComplementRuleFields } strikethroughDetails { __typename ...StrikethroughDetailsFields } } discountDetails { offerCode couponCode discountType discountValue } roomRate { __typename ...RoomRateFields } } balanceSummary { pointsPurchased amountPaid } } }  fragment PaymentDetailFields on Reservation { payment { paymentType paymentCard { cardType cardNumber cardName expirationMonth expirationYear cardTypeName } directBillPayment { chargeType departmentCode } loyaltyDetails { accountNumber programCode } } }  fragment AddressFields on Address { line1 line2 line3 city county subdivision postalCode country }  fragment RoomImages on HotelRoom { images { customCaption caption seoAltText name imageUrls } }  fragment HotelRoomFields on HotelRoom { __typename name code maxOccupancy extraBed bedCount title subTitle narrativeDescription area features { accessible efficiency smoking suite values } amenities { code description charge fees displayIndex iconCode featured categories { code description } } ...RoomImages bedCountByType inventoryType }  fragment AmenityCategoryFields on AmenityCategory { code description }  fragment OperatingDaysAndHoursFields on OperatingDayAndHour { dayOfWeek openHour closeHour closedFullDay openFullDay }  fragment DistanceFields on Distance { value units description }  fragment HotelAmenityFields on HotelAmenity { code description charge fees displayIndex iconCode featured categories { __typename ...AmenityCategoryFields } operatingDaysAndHours { __typename ...OperatingDaysAndHoursFields } distance { __typename ...DistanceFields } business }  fragment HotelImageFields on HotelImage { name caption coverPhoto roomCodes categoryGroups { code description displayIndex } imageUrls seoAltText }  fragment HotelGalleryContentFields on HotelGalleryContent { imageMetadata { urlPath sizes } gallery { __typename ...HotelImageFields } }  fragment GeneralHotelDataFields on Reservation { hotel { code name brandProduct { brandCode brandName productCode productName } address { __typename ...AddressFields } geoLocation { latitude longitude } rooms { __typename ...HotelRoomFields } rating { recommends reviews value maxValue source } checkInPolicy { time unrestricted } checkOutPolicy { time unrestricted } amenities { __typename ...HotelAmenityFields } contactDetails { primaryPhone { countryCode areaCode phoneNumber extension fullPhoneNumber } emailAddress faxNumber } alerts images { __typename ...HotelGalleryContentFields } } }  fragment TaxFeeChargeFields on TaxFeeCharge { type frequency percentage amount description { shortText longText } currencyCode startDate endDate }  fragment TaxesAndFees on Reservation { fees { __typename ...TaxFeeChargeFields } taxes { __typename ...TaxFeeChargeFields } }  fragment RatePlanDetail on Reservation { ratePlan { code name title subTitle shortDescription longDescription disclaimerText memberRate requiresCP taxInclusive extraPersonChargeExcluded ratePlanCategories } }  fragment CompanyDetailFields on Reservation { companyDetails { companyId companyType } }  fragment ReservationEligibilityFields on Reservation { reservationEligibility { directBill travelInsurance } }  fragment HotelRatePlanBaseDetails on Reservation { ratePlan { code childStay { childStayFree childStayFreeAge } ratePlanCategories bookingWindows { startDate duration } taxInclusive maxRoomsPerBooking requiresCP extraPersonChargeExcluded name title subTitle longDescription shortDescription disclaimerText memberRate } }"
    }
}
