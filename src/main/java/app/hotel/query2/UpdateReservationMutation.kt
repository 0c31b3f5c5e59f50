/*
 * Defines a GraphQL mutation that commits a shopping cart by its cart id, with optional special
 * requests, and returns the resulting reservation. Apollo calls id, name and document to identify
 * and send the operation. It calls serializeVariables to write cartId and specialRequests, and it
 * uses the object adapter from adapter() to read the reply into Data. The reply holds one
 * CommitShoppingCart whose scalar fields come from the query text. Its nested groups are reused
 * fragment types, so the fields named in OPERATION_DOCUMENT must match what the adapter reads.
 */
package app.hotel.query2

import app.graphql.adapters.CartInputAdapter
import app.graphql.adapters.CommitShoppingCartAdapter
import app.hotel.graphql.CompanyDetailFields
import app.hotel.graphql.GeneralHotelDataFields
import app.hotel.graphql.GuestDetailFields
import app.hotel.graphql.HotelRatePlanBaseDetails
import app.hotel.graphql.PaymentDetailFields
import app.hotel.graphql.ReservationChargesFields
import app.hotel.graphql.ReservationEligibilityFields
import app.hotel.graphql.ReservationPolicyFields
import app.hotel.graphql.TaxFeeChargeFields
import booking.request.CheckInStatus2
import java.io.IOException
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.json.JsonWriter

/**
 * Being a data class, two instances with the same cartId and specialRequests are equal, and Apollo
 * can treat them as the same operation. specialRequests uses Optional, so a caller can tell apart
 * leaving the variable out and setting it to null. Whether null is written is up to the variable
 * adapter.
 */
data class UpdateReservationMutation(
  val cartId: String,
  val specialRequests: Optional<String?>,
) : Mutation<UpdateReservationMutation.Data> {
  /**
   * Returns the fixed identifier from the companion object; Apollo can send an identifier like
   * this instead of the full document text.
   */
  override fun id(): String = OPERATION_ID

  /**
   * Returns the full query text, fragments included, which is built by the getter on
   * OPERATION_DOCUMENT.
   */
  override fun document(): String = OPERATION_DOCUMENT

  /**
   * The name must match the operation name inside OPERATION_DOCUMENT, "UpdateReservation".
   */
  override fun name(): String = OPERATION_NAME

  /**
   * The withDefaultValues flag is passed on unchanged, so the adapter decides whether defaults are
   * written.
   */
  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    // The whole mutation is passed as the value, so the adapter reads cartId and specialRequests
    // from these properties.
    CartInputAdapter.write(writer, this, customScalarAdapters, withDefaultValues)
  }

  /**
   * The root is an object field named "data" of type "Mutation", the top-level shape Apollo
   * expects for a mutation reply.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

  /**
   * obj() wraps the adapter for reading a JSON object. Its output must be Data, not
   * CommitShoppingCart, for this signature to hold.
   */
  override fun adapter(): Adapter<Data> = CommitShoppingCartAdapter.obj()

  /**
   * commitShoppingCart is nullable, so a reply where the server returns null for that field still
   * parses. Callers must check it before use.
   */
  data class Data(
    val commitShoppingCart: CommitShoppingCart?,
  ) : Mutation.Data

  /**
   * Non-null fields such as confirmationId, hotelId, ratePlanCode, status and checkInStatus must
   * be present in every parsed reply. The fragment-typed properties each hold one spread from the
   * query, for example GuestDetailFields holding guestDetails.
   */
  data class CommitShoppingCart(
    val __typename: String,
    val confirmationId: String,
    val hotelId: String,
    val checkInDate: String?,
    val checkOutDate: String?,
    val cartId: String?,
    val ratePlanCode: String,
    val specialRequests: String?,
    val status: String,
    val taxes: List<Tax?>?,
    val fees: List<Fee?>?,
    val bookingDateTime: String?,
    val checkInStatus: CheckInStatus2,
    val cancellationId: String?,
    val guestDetailFields: GuestDetailFields,
    val reservationChargesFields: ReservationChargesFields,
    val reservationPolicyFields: ReservationPolicyFields,
    val paymentDetailFields: PaymentDetailFields,
    val generalHotelDataFields: GeneralHotelDataFields,
    val hotelRatePlanBaseDetails: HotelRatePlanBaseDetails,
    val companyDetailFields: CompanyDetailFields,
    val reservationEligibilityFields: ReservationEligibilityFields,
  )

  /**
   * taxes is typed List<Tax?>?, so both the list and each entry may be null. Each entry holds its
   * __typename plus the TaxFeeChargeFields fragment selected under taxes in the query.
   */
  data class Tax(
    val __typename: String,
    val taxFeeChargeFields: TaxFeeChargeFields,
  )

  /**
   * Fee has the same shape as Tax, but it is a separate type because the query selects fees as its
   * own field, each entry with __typename and TaxFeeChargeFields.
   */
  data class Fee(
    val __typename: String,
    val taxFeeChargeFields: TaxFeeChargeFields,
  )

  /**
   * The constants are private except OPERATION_DOCUMENT, which is a public property that other
   * code can read.
   */
  companion object {
    /**
     * Passed unchanged by id(); the value is treated as an opaque identifier for this exact
     * document.
     */
    private const val OPERATION_ID: String =
        "e37c044c4fc3f189d6872c8087636cf326a2b09bff2186cf8bb05e33b3e21063"

    /**
     * Kept as a constant so name() and the name inside the document text stay the same value.
     */
    private const val OPERATION_NAME: String = "UpdateReservation"

    /**
     * This is a getter rather than a const because the text uses ${'$'} to write a literal dollar
     * sign. A bare $cartId would be read as a Kotlin template and fail to compile or insert a
     * value. The string is built again on each access. The mutation passes both variables into one
     * commitShoppingCartRequest object, and it appends every fragment the selection uses,
     * including nested ones such as PrimaryGuestDetailFields and RoomRateFields.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation UpdateReservation(${'$'}cartId: String!, ${'$'}specialRequests: String) { commitShoppingCart(commitShoppingCartRequest: { cartId: ${'$'}cartId specialRequests: ${'$'}specialRequests } ) { __typename confirmationId ...GuestDetailFields hotelId checkInDate checkOutDate cartId ratePlanCode ...ReservationChargesFields ...ReservationPolicyFields ...PaymentDetailFields specialRequests status ...GeneralHotelDataFields taxes { __typename ...TaxFeeChargeFields } fees { __typename ...TaxFeeChargeFields } ...HotelRatePlanBaseDetails ...CompanyDetailFields ...ReservationEligibilityFields bookingDateTime status ...PaymentDetailFields checkInStatus cancellationId } }  fragment PrimaryGuestDetailFields on PrimaryGuest { firstName lastName email phones { number type } addresses { line1 line2 line3 city county subdivision postalCode country preferred type } loyaltyDetails { accountNumber programCode status } guestId accountStatusInfo { accountMatchStatus onlineAccountStatus } }  fragment GuestDetailFields on Reservation { guestDetails { primaryGuest { __typename ...PrimaryGuestDetailFields } } }  fragment ItemizedTaxFeeAmountFields on ItemizedTaxFeeAmount { total itemizedValues }  fragment RoomComplementRuleFields on RoomComplementRate { avgNightlyAmountBeforeTaxFees avgNightlyAmountAfterTaxFees avgNightlyPoints avgNightlyAmount currencyCode points amount amountAfterTaxFees amountBeforeTaxFees complementBedType totalQuantity totalAvailableQuantity }  fragment StrikethroughDetailsFields on StrikethroughDetails { amount points avgNightlyAmount avgNightlyPoints ratePlanCode currencyCode }  fragment RoomRateFields on RoomRate { avgNightlyAmountBeforeTaxFees avgNightlyAmountAfterTaxFees avgNightlyPoints avgNightlyAmount avgNightlyTaxes { __typename ...ItemizedTaxFeeAmountFields } avgNightlyFees { __typename ...ItemizedTaxFeeAmountFields } currencyCode points amountAfterTaxFees amountBeforeTaxFees amount fees { __typename ...ItemizedTaxFeeAmountFields } taxes { __typename ...ItemizedTaxFeeAmountFields } nights nightlyRates { avgNightlyAmountBeforeTaxFees avgNightlyAmountAfterTaxFees avgNightlyPoints avgNightlyAmount currencyCode nights startDate endDate } childAgeTierPrices { avgNightlyAmountBeforeTaxFees avgNightlyAmountAfterTaxFees avgNightlyPoints avgNightlyAmount currencyCode tierCode } roomComplementRates { count complementBedType avgNightlyPoints avgNightlyAmount currencyCode } }  fragment ReservationChargesFields on Reservation { reservationCharges { currencyCode totalChargeBeforeTaxFees totalChargeAfterTaxFees totalCharge totalPoints totalTaxes { __typename ...ItemizedTaxFeeAmountFields } totalFees { __typename ...ItemizedTaxFeeAmountFields } childStayFree roomCharges { roomCode roomId ratePlanCode adults minors ageOfMinors availabilityDetails { rollAwayComplement { __typename ...RoomComplementRuleFields } cribComplement { __typename ...RoomComplementRuleFields } strikethroughDetails { __typename ...StrikethroughDetailsFields } } discountDetails { offerCode couponCode discountType discountValue } roomRate { __typename ...RoomRateFields } } balanceSummary { pointsPurchased amountPaid } } }  fragment ReservationPolicyFields on Reservation { reservationPolicy { cancellationPolicyText nonRefundable cancelExpired cancellationCode cancellationDeadline cancellable modifiable guaranteePolicyText } }  fragment PaymentDetailFields on Reservation { payment { paymentType paymentCard { cardType cardNumber cardName expirationMonth expirationYear cardTypeName } directBillPayment { chargeType departmentCode } loyaltyDetails { accountNumber programCode } } }  fragment AddressFields on Address { line1 line2 line3 city county subdivision postalCode country }  fragment RoomImages on HotelRoom { images { customCaption caption seoAltText name imageUrls } }  fragment HotelRoomFields on HotelRoom { __typename name code maxOccupancy extraBed bedCount title subTitle narrativeDescription area features { accessible efficiency smoking suite values } amenities { code description charge fees displayIndex iconCode featured categories { code description } } ...RoomImages bedCountByType inventoryType }  fragment AmenityCategoryFields on AmenityCategory { code description }  fragment OperatingDaysAndHoursFields on OperatingDayAndHour { dayOfWeek openHour closeHour closedFullDay openFullDay }  fragment DistanceFields on Distance { value units description }  fragment HotelAmenityFields on HotelAmenity { code description charge fees displayIndex iconCode featured categories { __typename ...AmenityCategoryFields } operatingDaysAndHours { __typename ...OperatingDaysAndHoursFields } distance { __typename ...DistanceFields } business }  fragment HotelImageFields on HotelImage { name caption coverPhoto roomCodes categoryGroups { code description displayIndex } imageUrls seoAltText }  fragment HotelGalleryContentFields on HotelGalleryContent { imageMetadata { urlPath sizes } gallery { __typename ...HotelImageFields } }  fragment GeneralHotelDataFields on Reservation { hotel { code name brandProduct { brandCode brandName productCode productName } address { __typename ...AddressFields } geoLocation { latitude longitude } rooms { __typename ...HotelRoomFields } rating { recommends reviews value maxValue source } checkInPolicy { time unrestricted } checkOutPolicy { time unrestricted } amenities { __typename ...HotelAmenityFields } contactDetails { primaryPhone { countryCode areaCode phoneNumber extension fullPhoneNumber } emailAddress faxNumber } alerts images { __typename ...HotelGalleryContentFields } } }  fragment TaxFeeChargeFields on TaxFeeCharge { type frequency percentage amount description { shortText longText } currencyCode startDate endDate }  fragment HotelRatePlanBaseDetails on Reservation { ratePlan { code childStay { childStayFree childStayFreeAge } ratePlanCategories bookingWindows { startDate duration } taxInclusive maxRoomsPerBooking requiresCP extraPersonChargeExcluded name title subTitle longDescription shortDescription disclaimerText memberRate } }  fragment CompanyDetailFields on Reservation { companyDetails { companyId companyType } }  fragment ReservationEligibilityFields on Reservation { reservationEligibility { directBill travelInsurance } }"
  }
}
