/*
 * Defines one GraphQL mutation that changes the rooms, and optionally the dates, of a cart, and
 * gives back the reservation that results. The Apollo runtime takes an instance and sends the
 * document text, its name and its id. It writes the variables through serializeVariables and then
 * parses the response into Data with the adapter from adapter(). Data has a single nullable
 * updateRooms field, typed as the nested UpdateRooms class. The companion object holds the text
 * that id(), name() and document() return, so every instance shares it.
 */
package cart

import app.booking.adapters.UpdateRoomsDataAdapter
import app.booking.adapters.UpdateRoomsVariablesAdapter
import booking.request.CheckInStatus2
import booking.request.UpdateRoomDetailRequest
import app.hotel.graphql.CompanyDetailFields
import app.hotel.graphql.GeneralHotelDataFields
import app.hotel.graphql.PaymentDetailFields
import app.hotel.graphql.ReservationChargesFields
import app.hotel.graphql.ReservationEligibilityFields
import app.hotel.graphql.ReservationPolicyFields
import java.io.IOException
import pricing2.RatePlanDetail
import pricing2.TaxesAndFees
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation

/**
 * Each constructor property feeds one declared variable: cartId to $cartId: String!, rooms to
 * $rooms: [UpdateRoomDetailRequest!]!, and the two dates to nullable String variables. The dates
 * are Optional, so a caller can either leave a date out or give a value, and that value may itself
 * be null. Being a data class, two instances with equal cartId, dates and rooms compare equal.
 */
data class UpdateRoomsMutation(
  val cartId: String,
  val checkInDate: Optional<String?>,
  val checkOutDate: Optional<String?>,
  val rooms: List<UpdateRoomDetailRequest>,
) : Mutation<UpdateRoomsMutation.Data> {
  // Operation id
  override fun id(): String = OPERATION_ID

  // Operation document
  override fun document(): String = OPERATION_DOCUMENT

  /**
   * The returned name must stay equal to the name after "mutation" in OPERATION_DOCUMENT, which is
   * UpdateRooms in both places.
   */
  override fun name(): String = OPERATION_NAME

  // Response adapter
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

  /**
   * obj() wraps UpdateRoomsDataAdapter for an object value; the rootField above marks the root as
   * the field named data of type Mutation.
   */
  override fun adapter(): Adapter<Data> = UpdateRoomsDataAdapter.obj()

  // Writes the operation variables
  @Throws(IOException::class)
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // Passes this instance so the variables adapter can read cartId, checkInDate, checkOutDate and
    // rooms; the scalar adapters and the withDefaultValues flag go through unchanged.
    UpdateRoomsVariablesAdapter.writeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  /**
   * updateRooms is nullable, so a response that carries no updateRooms value leaves it null, and
   * callers have to handle that case.
   */
  data class Data(
    val updateRooms: UpdateRooms?,
  ) : Mutation.Data

  /**
   * Matches the selection set of updateRooms in OPERATION_DOCUMENT. Each plain field becomes a
   * property of the same name, such as cartId, hotelId or checkInStatus. Each fragment spread
   * becomes one property of its fragment type: for example, ...TaxesAndFees maps to taxesAndFees
   * and ...ReservationChargesFields maps to reservationChargesFields. Adding or removing a
   * selection in the document means changing this class and UpdateRoomsDataAdapter together.
   */
  data class UpdateRooms(
    val __typename: String,
    val cartId: String?,
    val hotelId: String,
    val groupId: String?,
    val checkInDate: String?,
    val checkOutDate: String?,
    val specialRequests: String?,
    val status: String,
    val checkInStatus: CheckInStatus2,
    val reservationChargesFields: ReservationChargesFields,
    val reservationPolicyFields: ReservationPolicyFields,
    val paymentDetailFields: PaymentDetailFields,
    val generalHotelDataFields: GeneralHotelDataFields,
    val taxesAndFees: TaxesAndFees,
    val ratePlanDetail: RatePlanDetail,
    val companyDetailFields: CompanyDetailFields,
    val reservationEligibilityFields: ReservationEligibilityFields,
  )

  /**
   * Constants shared by every instance; the overrides above return them unchanged.
   */
  companion object {
    /**
     * Returned by id() as a fixed string that sits beside the document text.
     */
    const val OPERATION_ID: String =
        "dc5853524a5f79491e8ea8cf12609824066cba6b2764614a3cbd8db0267e4e05"

    /**
     * Appears in the document text as "mutation UpdateRooms(", and name() returns it.
     */
    const val OPERATION_NAME: String = "UpdateRooms"

    /**
     * The text holds the mutation followed by every fragment it uses, whether directly or through
     * other fragments. For example, ReservationChargesFields pulls in ItemizedTaxFeeAmountFields,
     * RoomComplementRuleFields, StrikethroughDetailsFields and RoomRateFields, and
     * GeneralHotelDataFields pulls in AddressFields, HotelRoomFields, HotelAmenityFields and
     * HotelGalleryContentFields. The pattern ${'$'} writes a literal dollar sign inside a Kotlin
     * string template, so "${'$'}cartId" becomes "$cartId". The four variables are put together
     * into the inline updateRoomsRequest input object rather than passed as separate arguments.
     */
    val OPERATION_DOCUMENT: String
      get() {var _result = "mutation UpdateRooms(${'$'}cartId: String!, ${'$'}checkInDate: String, ${'$'}checkOutDate: String, ${'$'}rooms: [UpdateRoomDetailRequest!]!) { updateRooms(updateRoomsRequest: { cartId: ${'$'}cartId checkInDate: ${'$'}checkInDate checkOutDate: ${'$'}checkOutDate rooms: ${'$'}rooms } ) { __typename cartId hotelId groupId checkInDate checkOutDate ...ReservationChargesFields ...ReservationPolicyFields ...PaymentDetailFields specialRequests status ...GeneralHotelDataFields ...TaxesAndFees ...RatePlanDetail ...CompanyDetailFields ...ReservationEligibilityFields checkInStatus } }  fragment ItemizedTaxFeeAmountFields on ItemizedTaxFeeAmount { total itemizedValues }  fragment RoomComplementRuleFields on RoomComplementRate { avgNightlyAmountBeforeTaxFees avgNightlyAmountAfterTaxFees avgNightlyPoints avgNightlyAmount currencyCode points amount amountAfterTaxFees amountBeforeTaxFees complementBedType totalQuantity totalAvailableQuantity }  fragment StrikethroughDetailsFields on StrikethroughDetails { amount points avgNightlyAmount avgNightlyPoints ratePlanCode currencyCode }  fragment RoomRateFields on RoomRate { avgNightlyAmountBeforeTaxFees avgNightlyAmountAfterTaxFees avgNightlyPoints avgNightlyAmount avgNightlyTaxes { __typename ...ItemizedTaxFeeAmountFields } avgNightlyFees { __typename ...ItemizedTaxFeeAmountFields } currencyCode points amountAfterTaxFees amountBeforeTaxFees amount fees { __typename ...ItemizedTaxFeeAmountFields } taxes { __typename ...ItemizedTaxFeeAmountFields } nights nightlyRates { avgNightlyAmountBeforeTaxFees avgNightlyAmountAfterTaxFees avgNightlyPoints avgNightlyAmount currencyCode nights startDate endDate } childAgeTierPrices { avgNightlyAmountBeforeTaxFees avgNightlyAmountAfterTaxFees avgNightlyPoints avgNightlyAmount currencyCode tierCode } roomComplementRates { count complementBedType avgNightlyPoints avgNightlyAmount currencyCode } }  fragment ReservationChargesFields on Reservation { reservationCharges { currencyCode totalChargeBeforeTaxFees totalChargeAfterTaxFees totalCharge totalPoints totalTaxes { __typename ...ItemizedTaxFeeAmountFields } totalFees { __typename ...ItemizedTaxFeeAmountFields } childStayFree roomCharges { roomCode roomId ratePlanCode adults minors ageOfMinors availabilityDetails { rollAwayComplement { __typename ...RoomComplementRuleFields } cribComplement { __typename ...RoomComplementRuleFields } strikethroughDetails { __typename ...StrikethroughDetailsFields } } discountDetails { offerCode couponCode discountType discountValue } roomRate { __typename ...RoomRateFields } } balanceSummary { pointsPurchased amountPaid } } }  fragment ReservationPolicyFields on Reservation { reservationPolicy { cancellationPolicyText nonRefundable cancelExpired cancellationCode cancellationDeadline cancellable modifiable guaranteePolicyText } }  fragment PaymentDetailFields on Reservation { payment { paymentType paymentCard { cardType cardNumber cardName expirationMonth expirationYear cardTypeName } directBillPayment { chargeType departmentCode } loyaltyDetails { accountNumber programCode } } }  fragment AddressFields on Address { line1 line2 line3 city county subdivision postalCode country }  fragment RoomImages on HotelRoom { images { customCaption caption seoAltText name imageUrls } }  fragment HotelRoomFields on HotelRoom { __typename name code maxOccupancy extraBed bedCount title subTitle narrativeDescription area features { accessible efficiency smoking suite values } amenities { code description charge fees displayIndex iconCode featured categories { code description } } ...RoomImages bedCountByType inventoryType }  fragment AmenityCategoryFields on AmenityCategory { code description }  fragment OperatingDaysAndHoursFields on OperatingDayAndHour { dayOfWeek openHour closeHour closedFullDay openFullDay }  fragment DistanceFields on Distance { value units description }  fragment HotelAmenityFields on HotelAmenity { code description charge fees displayIndex iconCode featured categories { __typename ...AmenityCategoryFields } operatingDaysAndHours { __typename ...OperatingDaysAndHoursFields } distance { __typename ...DistanceFields } business }  fragment HotelImageFields on HotelImage { name caption coverPhoto roomCodes categoryGroups { code description displayIndex } imageUrls seoAltText }  fragment HotelGalleryContentFields on HotelGalleryContent { imageMetadata { urlPath sizes } gallery { __typename ...HotelImageFields } }  fragment GeneralHotelDataFields on Reservation { hotel { code name brandProduct { brandCode brandName productCode productName } address { __typename ...AddressFields } geoLocation { latitude longitude } rooms { __typename ...HotelRoomFields } rating { recommends reviews value maxValue source } checkInPolicy { time unrestricted } checkOutPolicy { time unrestricted } amenities { __typename ...HotelAmenityFields } contactDetails { primaryPhone { countryCode areaCode phoneNumber extension fullPhoneNumber } emailAddress faxNumber } alerts images { __typename ...HotelGalleryContentFields } } }  fragment TaxFeeChargeFields on TaxFeeCharge { type frequency percentage amount description { shortText longText } currencyCode startDate endDate }  fragment TaxesAndFees on Reservation { fees { __typename ...TaxFeeChargeFields } taxes { __typename ...TaxFeeChargeFields } }  fragment RatePlanDetail on Reservation { ratePlan { code name title subTitle shortDescription longDescription disclaimerText memberRate requiresCP taxInclusive extraPersonChargeExcluded ratePlanCategories } }  fragment CompanyDetailFields on Reservation { companyDetails { companyId companyType } }  fragment ReservationEligibilityFields on Reservation { reservationEligibility { directBill travelInsurance } }"
      // _result is never reassigned, so the getter gives back the literal text exactly as written.
      return _result
      }
  }
}
