/*
 * Defines a GraphQL mutation that sends one AddRoomsRequest as the $room variable to the addRooms
 * field and models the reservation it returns. The operation identity comes from three companion
 * constants returned by id(), document() and name(). Variables go out through
 * AddRoomsDataSerializer.writeRoom, and the response is read into Data by AddRoomsAdapter.
 * AddRooms mirrors the selection set: one property per selected scalar and one per top-level
 * fragment spread, so the query text and the class change together.
 */
package cart

import app.booking.adapters.AddRoomsAdapter
import app.booking.adapters.AddRoomsDataSerializer
import booking.request.AddRoomsRequest
import booking.request.CheckInStatus2
import app.hotel.graphql.CompanyDetailFields
import app.hotel.graphql.GeneralHotelDataFields
import app.hotel.graphql.HotelRatePlanBaseDetails
import app.hotel.graphql.PaymentDetailFields
import app.hotel.graphql.ReservationChargesFields
import app.hotel.graphql.ReservationEligibilityFields
import app.hotel.graphql.ReservationPolicyFields
import java.io.IOException
import pricing2.RatePlanDetail
import pricing2.TaxesAndFees
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.json.JsonWriter

/**
 * The request is the only constructor value, so data class equality and hashCode depend on room
 * alone: two mutations built from equal requests compare equal.
 */
data class AddRoomMutation(
  val room: AddRoomsRequest,
) : Mutation<AddRoomMutation.Data> {
  /**
   * Returns the fixed companion identifier unchanged, so every instance reports the same id
   * whatever room it carries.
   */
  override fun id(): String = OPERATION_ID

  /**
   * Returns the full query text including every fragment definition, not only the mutation body.
   */
  override fun document(): String = OPERATION_DOCUMENT

  /**
   * This is the operation name from "mutation AddRoom(...)", which differs from the root field
   * addRooms that the response is keyed under.
   */
  override fun name(): String = OPERATION_NAME

  /**
   * Response parsing goes through AddRoomsAdapter. Any change to Data or AddRooms must
   * be matched there.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

  /**
   * AddRoomsAdapter.obj() is called anew on every adapter() call, and nothing in this class caches
   * the wrapped adapter.
   */
  override fun adapter(): Adapter<Data> = AddRoomsAdapter.obj()

  /**
   * The whole mutation instance is handed to writeRoom, not just room, together with the scalar
   * adapters and the withDefaultValues flag. Any IOException from the writer propagates to the
   * caller.
   */
  @Throws(IOException::class)
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    AddRoomsDataSerializer.writeRoom(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  /**
   * addRooms is nullable, so a caller must handle a Data whose addRooms is null before reading any
   * reservation field.
   */
  data class Data(
    val addRooms: AddRooms?,
  ) : Mutation.Data

  /**
   * __typename, hotelId, ratePlanCode, confirmationId, status and checkInStatus are non-null.
   * cartId, both dates, groupId, gpmOrderId and specialRequests may be null. Dates stay as raw
   * Strings with no parsing here. Each fragment-typed property matches one spread in the document,
   * for example ...TaxesAndFees maps to taxesAndFees. Property order differs from selection order:
   * the query selects gpmOrderId after the policy and charges fragments. Do not assume a
   * positional match.
   */
  data class AddRooms(
    val __typename: String,
    val cartId: String?,
    val hotelId: String,
    val ratePlanCode: String,
    val checkInDate: String?,
    val checkOutDate: String?,
    val confirmationId: String,
    val groupId: String?,
    val gpmOrderId: String?,
    val specialRequests: String?,
    val status: String,
    val checkInStatus: CheckInStatus2,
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
   * Holds only constants and has no per-instance state, so id, document and name are identical for
   * every room value.
   */
  companion object {
    /**
     * Kept as a compile-time const and returned verbatim by id().
     */
    const val OPERATION_ID: String = "900bb241e485328041439a68a08688860dbb4ba0c3136dd195ec9e947846761d"

    /**
     * The backslash before each $ stops Kotlin from reading $room as a string template, so the
     * literal "$room" reaches the server. Nested fragments such as ItemizedTaxFeeAmountFields,
     * AddressFields and HotelRoomFields are never spread at the top level, but other fragments use
     * them. GraphQL requires every spread fragment to be defined and every defined fragment to be
     * used, so removing or renaming one invalidates the document. RatePlanDetail and
     * HotelRatePlanBaseDetails both select ratePlan on Reservation, and GraphQL merges these into
     * a single ratePlan response field.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation AddRoom(\$room: AddRoomsRequest!) { addRooms(addRoomsRequest: \$room) { __typename cartId hotelId ratePlanCode checkInDate checkOutDate confirmationId groupId ...ReservationPolicyFields ...ReservationChargesFields gpmOrderId ...PaymentDetailFields specialRequests status ...GeneralHotelDataFields ...TaxesAndFees ...RatePlanDetail ...CompanyDetailFields ...ReservationEligibilityFields ...HotelRatePlanBaseDetails checkInStatus } }  fragment ReservationPolicyFields on Reservation { reservationPolicy { cancellationPolicyText nonRefundable cancelExpired cancellationCode cancellationDeadline cancellable modifiable guaranteePolicyText } }  fragment ItemizedTaxFeeAmountFields on ItemizedTaxFeeAmount { total itemizedValues }  fragment RoomComplementRuleFields on RoomComplementRate { avgNightlyAmountBeforeTaxFees avgNightlyAmountAfterTaxFees avgNightlyPoints avgNightlyAmount currencyCode points amount amountAfterTaxFees amountBeforeTaxFees complementBedType totalQuantity totalAvailableQuantity }  fragment StrikethroughDetailsFields on StrikethroughDetails { amount points avgNightlyAmount avgNightlyPoints ratePlanCode currencyCode }  fragment RoomRateFields on RoomRate { avgNightlyAmountBeforeTaxFees avgNightlyAmountAfterTaxFees avgNightlyPoints avgNightlyAmount avgNightlyTaxes { __typename ...ItemizedTaxFeeAmountFields } avgNightlyFees { __typename ...ItemizedTaxFeeAmountFields } currencyCode points amountAfterTaxFees amountBeforeTaxFees amount fees { __typename ...ItemizedTaxFeeAmountFields } taxes { __typename ...ItemizedTaxFeeAmountFields } nights nightlyRates { avgNightlyAmountBeforeTaxFees avgNightlyAmountAfterTaxFees avgNightlyPoints avgNightlyAmount currencyCode nights startDate endDate } childAgeTierPrices { avgNightlyAmountBeforeTaxFees avgNightlyAmountAfterTaxFees avgNightlyPoints avgNightlyAmount currencyCode tierCode } roomComplementRates { count complementBedType avgNightlyPoints avgNightlyAmount currencyCode } }  fragment ReservationChargesFields on Reservation { reservationCharges { currencyCode totalChargeBeforeTaxFees totalChargeAfterTaxFees totalCharge totalPoints totalTaxes { __typename ...ItemizedTaxFeeAmountFields } totalFees { __typename ...ItemizedTaxFeeAmountFields } childStayFree roomCharges { roomCode roomId ratePlanCode adults minors ageOfMinors availabilityDetails { rollAwayComplement { __typename ...RoomComplementRuleFields } cribComplement { __typename ...RoomComplementRuleFields } strikethroughDetails { __typename ...StrikethroughDetailsFields } } discountDetails { offerCode couponCode discountType discountValue } roomRate { __typename ...RoomRateFields } } balanceSummary { pointsPurchased amountPaid } } }  fragment PaymentDetailFields on Reservation { payment { paymentType paymentCard { cardType cardNumber cardName expirationMonth expirationYear cardTypeName } directBillPayment { chargeType departmentCode } loyaltyDetails { accountNumber programCode } } }  fragment AddressFields on Address { line1 line2 line3 city county subdivision postalCode country }  fragment RoomImages on HotelRoom { images { customCaption caption seoAltText name imageUrls } }  fragment HotelRoomFields on HotelRoom { __typename name code maxOccupancy extraBed bedCount title subTitle narrativeDescription area features { accessible efficiency smoking suite values } amenities { code description charge fees displayIndex iconCode featured categories { code description } } ...RoomImages bedCountByType inventoryType }  fragment AmenityCategoryFields on AmenityCategory { code description }  fragment OperatingDaysAndHoursFields on OperatingDayAndHour { dayOfWeek openHour closeHour closedFullDay openFullDay }  fragment DistanceFields on Distance { value units description }  fragment HotelAmenityFields on HotelAmenity { code description charge fees displayIndex iconCode featured categories { __typename ...AmenityCategoryFields } operatingDaysAndHours { __typename ...OperatingDaysAndHoursFields } distance { __typename ...DistanceFields } business }  fragment HotelImageFields on HotelImage { name caption coverPhoto roomCodes categoryGroups { code description displayIndex } imageUrls seoAltText }  fragment HotelGalleryContentFields on HotelGalleryContent { imageMetadata { urlPath sizes } gallery { __typename ...HotelImageFields } }  fragment GeneralHotelDataFields on Reservation { hotel { code name brandProduct { brandCode brandName productCode productName } address { __typename ...AddressFields } geoLocation { latitude longitude } rooms { __typename ...HotelRoomFields } rating { recommends reviews value maxValue source } checkInPolicy { time unrestricted } checkOutPolicy { time unrestricted } amenities { __typename ...HotelAmenityFields } contactDetails { primaryPhone { countryCode areaCode phoneNumber extension fullPhoneNumber } emailAddress faxNumber } alerts images { __typename ...HotelGalleryContentFields } } }  fragment TaxFeeChargeFields on TaxFeeCharge { type frequency percentage amount description { shortText longText } currencyCode startDate endDate }  fragment TaxesAndFees on Reservation { fees { __typename ...TaxFeeChargeFields } taxes { __typename ...TaxFeeChargeFields } }  fragment RatePlanDetail on Reservation { ratePlan { code name title subTitle shortDescription longDescription disclaimerText memberRate requiresCP taxInclusive extraPersonChargeExcluded ratePlanCategories } }  fragment CompanyDetailFields on Reservation { companyDetails { companyId companyType } }  fragment ReservationEligibilityFields on Reservation { reservationEligibility { directBill travelInsurance } }  fragment HotelRatePlanBaseDetails on Reservation { ratePlan { code childStay { childStayFree childStayFreeAge } ratePlanCategories bookingWindows { startDate duration } taxInclusive maxRoomsPerBooking requiresCP extraPersonChargeExcluded name title subTitle longDescription shortDescription disclaimerText memberRate } }"

    /**
     * Must stay equal to the name after "mutation" in OPERATION_DOCUMENT, since name() reports
     * this value for the same operation.
     */
    const val OPERATION_NAME: String = "AddRoom"
  }
}
