/*
 * Defines a GraphQL mutation that sends one UpdateRoomOccupancyByIdRequest and receives the
 * updated reservation it returns. A caller builds the mutation from the request. The Apollo
 * runtime then writes that request as the only operation variable through serializeVariables and
 * sends it with the operation text from document() or the identifier from id(). It parses the JSON
 * reply through adapter() into Data. The reservation payload keeps its plain scalar fields next to
 * one typed model per fragment spread in the selection. The only state is the immutable request,
 * so the methods can be called in any order and more than once.
 */
package cart

import app.booking.adapters.UpdateRoomOccupancyDataAdapter
import app.booking.adapters.UpdateRoomOccupancyVariablesAdapter
import app.hotel.graphql.CompanyDetailFields
import app.hotel.graphql.GeneralHotelDataFields
import app.hotel.graphql.PaymentDetailFields
import app.hotel.graphql.ReservationChargesFields
import app.hotel.graphql.ReservationEligibilityFields
import app.hotel.graphql.ReservationPolicyFields
import booking.request.UpdateRoomOccupancyByIdRequest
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
 * Because this is a data class holding only the request, two mutations built from equal requests
 * are equal and hash the same. The request is the sole source of the operation's variables.
 */
data class UpdateRoomMutation(
  val updateRoomOccupancyByIdRequest: UpdateRoomOccupancyByIdRequest,
) : Mutation<UpdateRoomMutation.Data> {
  /**
   * Builds a new root field on each call, named "data" and typed as the "Mutation" object type,
   * with no arguments or selections attached.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

  /**
   * obj() wraps the generated data adapter as an object adapter, so the whole response object is
   * read into Data in one pass.
   */
  override fun adapter(): Adapter<Data> = UpdateRoomOccupancyDataAdapter.obj()

  /**
   * Identifier of this operation.
   */
  override fun id(): String =
      "b7d5cdc30de00a9c4e59d661261e2468185f3c9d00b3902d43f6410a125c6f98"

  /**
   * Returns the GraphQL document of this operation.
   */
  override fun document(): String = Document.query()

  /**
   * Serialization is handed to the generated variables adapter. It receives this instance so it
   * can read updateRoomOccupancyByIdRequest. It also receives customScalarAdapters, which it needs
   * for any custom scalar inside the request, and withDefaultValues, which is passed through
   * unchanged.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean): Unit {
    // Returns nothing itself; everything is written straight into the caller's writer.
    UpdateRoomOccupancyVariablesAdapter.writeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  /**
   * Must stay identical to the operation name "UpdateRoom" declared in the document text, because
   * the runtime reports and matches the operation by this name.
   */
  override fun name(): String = "UpdateRoom"

  /**
   * Represents the GraphQL document of this operation.
   */
  companion object Document {
    /**
     * The variable is declared non-null with "!", so the request must always be sent. Each
     * fragment spread in the selection, and each fragment nested inside those, such as
     * ItemizedTaxFeeAmountFields inside RoomRateFields, needs a definition in this same string.
     * Removing a definition leaves a spread that points at nothing. "\$" escapes Kotlin string
     * templating so a literal dollar sign reaches the server. id() returns a separate fixed
     * string, so editing this text does not change the identifier.
     */
    fun query(): String =
        "mutation UpdateRoom(\$updateRoomOccupancyByIdRequest: UpdateRoomOccupancyByIdRequest!) { updateRoomOccupancyById(updateRoomOccupancyByIdRequest: \$updateRoomOccupancyByIdRequest) { __typename cartId hotelId checkInDate checkOutDate groupId ...ReservationChargesFields ...ReservationPolicyFields ...PaymentDetailFields specialRequests status ...GeneralHotelDataFields ...TaxesAndFees ...RatePlanDetail ...CompanyDetailFields ...ReservationEligibilityFields } }  fragment ItemizedTaxFeeAmountFields on ItemizedTaxFeeAmount { total itemizedValues }  fragment RoomComplementRuleFields on RoomComplementRate { avgNightlyAmountBeforeTaxFees avgNightlyAmountAfterTaxFees avgNightlyPoints avgNightlyAmount currencyCode points amount amountAfterTaxFees amountBeforeTaxFees complementBedType totalQuantity totalAvailableQuantity }  fragment StrikethroughDetailsFields on StrikethroughDetails { amount points avgNightlyAmount avgNightlyPoints ratePlanCode currencyCode }  fragment RoomRateFields on RoomRate { avgNightlyAmountBeforeTaxFees avgNightlyAmountAfterTaxFees avgNightlyPoints avgNightlyAmount avgNightlyTaxes { __typename ...ItemizedTaxFeeAmountFields } avgNightlyFees { __typename ...ItemizedTaxFeeAmountFields } currencyCode points amountAfterTaxFees amountBeforeTaxFees amount fees { __typename ...ItemizedTaxFeeAmountFields } taxes { __typename ...ItemizedTaxFeeAmountFields } nights nightlyRates { avgNightlyAmountBeforeTaxFees avgNightlyAmountAfterTaxFees avgNightlyPoints avgNightlyAmount currencyCode nights startDate endDate } childAgeTierPrices { avgNightlyAmountBeforeTaxFees avgNightlyAmountAfterTaxFees avgNightlyPoints avgNightlyAmount currencyCode tierCode } roomComplementRates { count complementBedType avgNightlyPoints avgNightlyAmount currencyCode } }  fragment ReservationChargesFields on Reservation { reservationCharges { currencyCode totalChargeBeforeTaxFees totalChargeAfterTaxFees totalCharge totalPoints totalTaxes { __typename ...ItemizedTaxFeeAmountFields } totalFees { __typename ...ItemizedTaxFeeAmountFields } childStayFree roomCharges { roomCode roomId ratePlanCode adults minors ageOfMinors availabilityDetails { rollAwayComplement { __typename ...RoomComplementRuleFields } cribComplement { __typename ...RoomComplementRuleFields } strikethroughDetails { __typename ...StrikethroughDetailsFields } } discountDetails { offerCode couponCode discountType discountValue } roomRate { __typename ...RoomRateFields } } balanceSummary { pointsPurchased amountPaid } } }  fragment ReservationPolicyFields on Reservation { reservationPolicy { cancellationPolicyText nonRefundable cancelExpired cancellationCode cancellationDeadline cancellable modifiable guaranteePolicyText } }  fragment PaymentDetailFields on Reservation { payment { paymentType paymentCard { cardType cardNumber cardName expirationMonth expirationYear cardTypeName } directBillPayment { chargeType departmentCode } loyaltyDetails { accountNumber programCode } } }  fragment AddressFields on Address { line1 line2 line3 city county subdivision postalCode country }  fragment RoomImages on HotelRoom { images { customCaption caption seoAltText name imageUrls } }  fragment HotelRoomFields on HotelRoom { __typename name code maxOccupancy extraBed bedCount title subTitle narrativeDescription area features { accessible efficiency smoking suite values } amenities { code description charge fees displayIndex iconCode featured categories { code description } } ...RoomImages bedCountByType inventoryType }  fragment AmenityCategoryFields on AmenityCategory { code description }  fragment OperatingDaysAndHoursFields on OperatingDayAndHour { dayOfWeek openHour closeHour closedFullDay openFullDay }  fragment DistanceFields on Distance { value units description }  fragment HotelAmenityFields on HotelAmenity { code description charge fees displayIndex iconCode featured categories { __typename ...AmenityCategoryFields } operatingDaysAndHours { __typename ...OperatingDaysAndHoursFields } distance { __typename ...DistanceFields } business }  fragment HotelImageFields on HotelImage { name caption coverPhoto roomCodes categoryGroups { code description displayIndex } imageUrls seoAltText }  fragment HotelGalleryContentFields on HotelGalleryContent { imageMetadata { urlPath sizes } gallery { __typename ...HotelImageFields } }  fragment GeneralHotelDataFields on Reservation { hotel { code name brandProduct { brandCode brandName productCode productName } address { __typename ...AddressFields } geoLocation { latitude longitude } rooms { __typename ...HotelRoomFields } rating { recommends reviews value maxValue source } checkInPolicy { time unrestricted } checkOutPolicy { time unrestricted } amenities { __typename ...HotelAmenityFields } contactDetails { primaryPhone { countryCode areaCode phoneNumber extension fullPhoneNumber } emailAddress faxNumber } alerts images { __typename ...HotelGalleryContentFields } } }  fragment TaxFeeChargeFields on TaxFeeCharge { type frequency percentage amount description { shortText longText } currencyCode startDate endDate }  fragment TaxesAndFees on Reservation { fees { __typename ...TaxFeeChargeFields } taxes { __typename ...TaxFeeChargeFields } }  fragment RatePlanDetail on Reservation { ratePlan { code name title subTitle shortDescription longDescription disclaimerText memberRate requiresCP taxInclusive extraPersonChargeExcluded ratePlanCategories } }  fragment CompanyDetailFields on Reservation { companyDetails { companyId companyType } }  fragment ReservationEligibilityFields on Reservation { reservationEligibility { directBill travelInsurance } }"
  }

  /**
   * The payload is nullable, so the reply can parse into a Data with no reservation, and callers
   * must handle null before reading any field.
   */
  data class Data(
    val updateRoomOccupancyById: UpdateRoomOccupancyById?,
  ) : Mutation.Data

  /**
   * Only __typename, hotelId and status are non-null scalars; the other scalars can be null, and
   * the check-in and check-out dates stay unparsed strings. Each fragment spread in the selection
   * maps to one non-null property, and every one of them is read from this same JSON object. For
   * example, reservationChargesFields holds the reservationCharges selection and taxesAndFees
   * holds the fees and taxes lists.
   */
  data class UpdateRoomOccupancyById(
    val __typename: String,
    val cartId: String?,
    val hotelId: String,
    val checkInDate: String?,
    val checkOutDate: String?,
    val groupId: String?,
    val specialRequests: String?,
    val status: String,
    val reservationChargesFields: ReservationChargesFields,
    val reservationPolicyFields: ReservationPolicyFields,
    val paymentDetailFields: PaymentDetailFields,
    val generalHotelDataFields: GeneralHotelDataFields,
    val taxesAndFees: TaxesAndFees,
    val ratePlanDetail: RatePlanDetail,
    val companyDetailFields: CompanyDetailFields,
    val reservationEligibilityFields: ReservationEligibilityFields,
  )
}
