/*
 * Defines an Apollo GraphQL mutation that commits a shopping cart and returns the resulting
 * reservation. The request passed to the constructor is the only state, and it is immutable.
 * serializeVariables writes that request as the operation's variables. The response's data object
 * is parsed through adapter() into Data, whose nested CommitShoppingCart mirrors the scalar fields
 * and fragment spreads selected in the document text. Equality, hashing and toString depend only
 * on the request, so two instances built from equal requests are interchangeable.
 */
package cart

import app.booking.adapters.CommitShoppingCartMutationAdapter
import app.booking.adapters.CommitShoppingCartRequestSerializer
import app.hotel.graphql.CompanyDetailFields
import app.hotel.graphql.GeneralHotelDataFields
import app.hotel.graphql.GuestDetailFields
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
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import booking.request.CheckInStatus2
import booking.request.CommitShoppingCartRequest
import com.apollographql.apollo.api.json.JsonWriter

/**
 * The single constructor property is the operation's only variable, and it is required. It matches
 * the non-null CommitShoppingCartRequest! declared in the document, so serializeVariables has no
 * absent-variable case to handle.
 */
class CommitShoppingCartMutation(
  val commitShoppingCartRequest: CommitShoppingCartRequest,
) : Mutation<CommitShoppingCartMutation.Data> {
  // Response adapter
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

  /**
   * obj() wraps the generated adapter in Apollo's object adapter, which opens and closes the
   * surrounding JSON object around the field parsing. The adapter must read fields that agree with
   * the document's selection set; changing one without the other breaks parsing.
   */
  override fun adapter(): Adapter<Data> = CommitShoppingCartMutationAdapter.obj()

  // Operation id
  override fun id(): String =
      "cb645447086219b08ce41e8d6d40ce32ae59e2d544a420d838314ad39cae49af"

  // GraphQL document
  override fun document(): String = document

  // Writes the operation variables
  @Throws(IOException::class)
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // The whole mutation (this) is passed rather than just the request, so the serializer reads
    // commitShoppingCartRequest from it. The withDefaultValues flag is forwarded unchanged,
    // leaving the decision about writing schema defaults to the serializer.
    CommitShoppingCartRequestSerializer.writeRequest(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  /**
   * Equality rests solely on the request's own equals, so its correctness depends on
   * CommitShoppingCartRequest implementing value equality.
   */
  override fun equals(other: Any?): Boolean {
    // The identity check is a fast path and returns true before any field comparison.
    if (this === other) return true
    // Subclasses and unrelated types both fail here, so comparison is only between
    // CommitShoppingCartMutation instances.
    if (other !is CommitShoppingCartMutation) return false

    // This is the only field compared, which keeps equals consistent with hashCode below.
    return commitShoppingCartRequest == other.commitShoppingCartRequest
  }

  /**
   * The hash is delegated to the request so that equal mutations, as defined by equals, always
   * produce equal hashes.
   */
  override fun hashCode(): Int = commitShoppingCartRequest.hashCode()

  /**
   * This string must match the operation name declared in the document ("mutation
   * CommitShoppingCart"); renaming one without the other makes them disagree.
   */
  override fun name(): String = "CommitShoppingCart"

  /**
   * The output includes the full request, so whatever the request's own toString prints ends up in
   * logs that print this mutation.
   */
  override fun toString(): String =
      "CommitShoppingCartMutation(commitShoppingCartRequest=$commitShoppingCartRequest)"

  /**
   * The field is nullable, so callers must handle a response whose data object carries null for
   * commitShoppingCart instead of a reservation.
   */
  data class Data(
    val commitShoppingCart: CommitShoppingCart?,
  ) : Mutation.Data

  /**
   * Each scalar property corresponds to a scalar selected directly in the document. Each
   * fragment-typed property, such as guestDetailFields or taxesAndFees, holds the fields of the
   * same-named fragment spread, parsed from the same JSON object. Non-null Kotlin types mean the
   * adapter expects those values to be present. Adding or removing a selection in the document
   * requires a matching property here and in the adapter.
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
    val bookingDateTime: String?,
    val checkInStatus: CheckInStatus2,
    val cancellationId: String?,
    val gpmOrderId: String?,
    val guestDetailFields: GuestDetailFields,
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
   * The document lives in the companion object so that instances share one definition. The
   * instance document() method simply returns it.
   */
  companion object {
    /**
     * This property is computed by a getter and has no backing field. ${'$'} inserts a literal
     * dollar sign, so the emitted text declares the GraphQL variable $commitShoppingCartRequest
     * rather than triggering Kotlin string interpolation. Every fragment spread in the operation,
     * including spreads nested inside other fragments, has its definition appended after the
     * operation body, because the server needs all of them in the same document.
     */
    val document: String
      get() =
          "mutation CommitShoppingCart(${'$'}commitShoppingCartRequest: CommitShoppingCartRequest!) { commitShoppingCart(commitShoppingCartRequest: ${'$'}commitShoppingCartRequest) { __typename confirmationId ...GuestDetailFields hotelId checkInDate checkOutDate cartId ratePlanCode ...ReservationChargesFields ...ReservationPolicyFields ...PaymentDetailFields specialRequests status ...GeneralHotelDataFields ...TaxesAndFees ...RatePlanDetail ...CompanyDetailFields ...ReservationEligibilityFields bookingDateTime status ...PaymentDetailFields checkInStatus cancellationId gpmOrderId } }  fragment PrimaryGuestDetailFields on PrimaryGuest { firstName lastName email phones { number type } addresses { line1 line2 line3 city county subdivision postalCode country preferred type } loyaltyDetails { accountNumber programCode status } guestId accountStatusInfo { accountMatchStatus onlineAccountStatus } }  fragment GuestDetailFields on Reservation { guestDetails { primaryGuest { __typename ...PrimaryGuestDetailFields } } }  fragment ItemizedTaxFeeAmountFields on ItemizedTaxFeeAmount { total itemizedValues }  fragment RoomComplementRuleFields on RoomComplementRate { avgNightlyAmountBeforeTaxFees avgNightlyAmountAfterTaxFees avgNightlyPoints avgNightlyAmount currencyCode points amount amountAfterTaxFees amountBeforeTaxFees complementBedType totalQuantity totalAvailableQuantity }  fragment StrikethroughDetailsFields on StrikethroughDetails { amount points avgNightlyAmount avgNightlyPoints ratePlanCode currencyCode }  fragment RoomRateFields on RoomRate { avgNightlyAmountBeforeTaxFees avgNightlyAmountAfterTaxFees avgNightlyPoints avgNightlyAmount avgNightlyTaxes { __typename ...ItemizedTaxFeeAmountFields } avgNightlyFees { __typename ...ItemizedTaxFeeAmountFields } currencyCode points amountAfterTaxFees amountBeforeTaxFees amount fees { __typename ...ItemizedTaxFeeAmountFields } taxes { __typename ...ItemizedTaxFeeAmountFields } nights nightlyRates { avgNightlyAmountBeforeTaxFees avgNightlyAmountAfterTaxFees avgNightlyPoints avgNightlyAmount currencyCode nights startDate endDate } childAgeTierPrices { avgNightlyAmountBeforeTaxFees avgNightlyAmountAfterTaxFees avgNightlyPoints avgNightlyAmount currencyCode tierCode } roomComplementRates { count complementBedType avgNightlyPoints avgNightlyAmount currencyCode } }  fragment ReservationChargesFields on Reservation { reservationCharges { currencyCode totalChargeBeforeTaxFees totalChargeAfterTaxFees totalCharge totalPoints totalTaxes { __typename ...ItemizedTaxFeeAmountFields } totalFees { __typename ...ItemizedTaxFeeAmountFields } childStayFree roomCharges { roomCode roomId ratePlanCode adults minors ageOfMinors availabilityDetails { rollAwayComplement { __typename ...RoomComplementRuleFields } cribComplement { __typename ...RoomComplementRuleFields } strikethroughDetails { __typename ...StrikethroughDetailsFields } } discountDetails { offerCode couponCode discountType discountValue } roomRate { __typename ...RoomRateFields } } balanceSummary { pointsPurchased amountPaid } } }  fragment ReservationPolicyFields on Reservation { reservationPolicy { cancellationPolicyText nonRefundable cancelExpired cancellationCode cancellationDeadline cancellable modifiable guaranteePolicyText } }  fragment PaymentDetailFields on Reservation { payment { paymentType paymentCard { cardType cardNumber cardName expirationMonth expirationYear cardTypeName } directBillPayment { chargeType departmentCode } loyaltyDetails { accountNumber programCode } } }  fragment AddressFields on Address { line1 line2 line3 city county subdivision postalCode country }  fragment RoomImages on HotelRoom { images { customCaption caption seoAltText name imageUrls } }  fragment HotelRoomFields on HotelRoom { __typename name code maxOccupancy extraBed bedCount title subTitle narrativeDescription area features { accessible efficiency smoking suite values } amenities { code description charge fees displayIndex iconCode featured categories { code description } } ...RoomImages bedCountByType inventoryType }  fragment AmenityCategoryFields on AmenityCategory { code description }  fragment OperatingDaysAndHoursFields on OperatingDayAndHour { dayOfWeek openHour closeHour closedFullDay openFullDay }  fragment DistanceFields on Distance { value units description }  fragment HotelAmenityFields on HotelAmenity { code description charge fees displayIndex iconCode featured categories { __typename ...AmenityCategoryFields } operatingDaysAndHours { __typename ...OperatingDaysAndHoursFields } distance { __typename ...DistanceFields } business }  fragment HotelImageFields on HotelImage { name caption coverPhoto roomCodes categoryGroups { code description displayIndex } imageUrls seoAltText }  fragment HotelGalleryContentFields on HotelGalleryContent { imageMetadata { urlPath sizes } gallery { __typename ...HotelImageFields } }  fragment GeneralHotelDataFields on Reservation { hotel { code name brandProduct { brandCode brandName productCode productName } address { __typename ...AddressFields } geoLocation { latitude longitude } rooms { __typename ...HotelRoomFields } rating { recommends reviews value maxValue source } checkInPolicy { time unrestricted } checkOutPolicy { time unrestricted } amenities { __typename ...HotelAmenityFields } contactDetails { primaryPhone { countryCode areaCode phoneNumber extension fullPhoneNumber } emailAddress faxNumber } alerts images { __typename ...HotelGalleryContentFields } } }  fragment TaxFeeChargeFields on TaxFeeCharge { type frequency percentage amount description { shortText longText } currencyCode startDate endDate }  fragment TaxesAndFees on Reservation { fees { __typename ...TaxFeeChargeFields } taxes { __typename ...TaxFeeChargeFields } }  fragment RatePlanDetail on Reservation { ratePlan { code name title subTitle shortDescription longDescription disclaimerText memberRate requiresCP taxInclusive extraPersonChargeExcluded ratePlanCategories } }  fragment CompanyDetailFields on Reservation { companyDetails { companyId companyType } }  fragment ReservationEligibilityFields on Reservation { reservationEligibility { directBill travelInsurance } }"
  }
}
