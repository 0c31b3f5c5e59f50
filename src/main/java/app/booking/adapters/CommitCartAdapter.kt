/*
 * Maps the committed-cart JSON object to CommitShoppingCartMutation.CommitShoppingCart and back.
 * fromJson picks out thirteen scalars in one pass, then nine fragment adapters each reread the
 * object after a rewind, and the six required scalars are checked last. Compared with
 * CartRoomAdapter, it adds bookingDateTime, cancellationId and guest details, and it has neither
 * groupId nor the RatePlanAdapter3 fragment. toJson writes the scalars under their names, then
 * lets the fragments add their fields to the same open object. Opening, closing and buffering of
 * that object come from obj(true) in CommitShoppingCartMutationAdapter.
 */
package app.booking.adapters

import app.graphql.adapter.TextEnumAdapter
import booking.request.CheckInStatus2
import cart.CommitShoppingCartMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import pricing2.RatePlanDetailAdapter
import pricing2.TaxesAndFeesAdapter
import app.hotel.graphql.CompanyDetailFieldsAdapter
import app.hotel.graphql.GuestDetailsAdapter
import app.hotel.graphql.HotelDataAdapter
import app.hotel.graphql.PaymentDataAdapter
import app.hotel.graphql.ReservationChargesAdapter
import app.hotel.graphql.ReservationDataAdapter
import app.hotel.graphql.ReservationEligibilityAdapter

public object CommitCartAdapter : Adapter<CommitShoppingCartMutation.CommitShoppingCart> {
  /**
   * Each key's position in this list is the branch number it takes in fromJson. For example,
   * "bookingDateTime" is index 9, so moving an entry without renumbering the branches would store
   * values in the wrong fields.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
    "confirmationId",
    "hotelId",
    "checkInDate",
    "checkOutDate",
    "cartId",
    "ratePlanCode",
    "specialRequests",
    "status",
    "bookingDateTime",
    "checkInStatus",
    "cancellationId",
    "gpmOrderId",
  )

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CommitShoppingCartMutation.CommitShoppingCart {
    // All locals start as null. Optional fields stay null when their key is absent, and required
    // ones are rejected by the checks further down.
    var typename: String? = null
    var confirmationId: String? = null
    var hotelId: String? = null
    var checkInDate: String? = null
    var checkOutDate: String? = null
    var cartId: String? = null
    var ratePlanCode: String? = null
    var specialRequests: String? = null
    var status: String? = null
    var bookingDateTime: String? = null
    var checkInStatus: CheckInStatus2? = null
    var cancellationId: String? = null
    var gpmOrderId: String? = null

    // selectName skips keys that are not in the list, and the break runs once it finds no further
    // match at the end of the object. If a key appears twice, the last value is the one kept.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        // confirmationId is read with StringAdapter because it is one of the six fields the checks
        // require. In CartRoomAdapter it is required in the same way.
        1 -> confirmationId = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> hotelId = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> checkInDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> checkOutDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> cartId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> ratePlanCode = StringAdapter.fromJson(reader, customScalarAdapters)
        7 -> specialRequests = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        8 -> status = StringAdapter.fromJson(reader, customScalarAdapters)
        // bookingDateTime and cancellationId are optional, so a null or absent value is kept as
        // null instead of failing the read.
        9 -> bookingDateTime = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // TextEnumAdapter converts the checkInStatus text into a CheckInStatus2 value.
        10 -> checkInStatus = TextEnumAdapter.fromJson(reader, customScalarAdapters)
        11 -> cancellationId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        12 -> gpmOrderId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Each fragment is read again from the start of the same object
    reader.rewind()
    // The loop above has already consumed every key, so each fragment read needs the rewind before
    // it to start again from the first key. Guest details are read first here, but the order does
    // not affect the results.
    val guestDetailFields = GuestDetailsAdapter.fromJson(reader, customScalarAdapters)

    reader.rewind()
    val reservationChargesFields = ReservationChargesAdapter.fromJson(reader, customScalarAdapters)

    reader.rewind()
    val reservationPolicyFields = ReservationDataAdapter.fromJson(reader, customScalarAdapters)

    reader.rewind()
    val paymentDetailFields = PaymentDataAdapter.fromJson(reader, customScalarAdapters)

    reader.rewind()
    val generalHotelDataFields = HotelDataAdapter.fromJson(reader, customScalarAdapters)

    reader.rewind()
    val taxesAndFees = TaxesAndFeesAdapter.fromJson(reader, customScalarAdapters)

    reader.rewind()
    val ratePlanDetail = RatePlanDetailAdapter.fromJson(reader, customScalarAdapters)

    reader.rewind()
    val companyDetailFields = CompanyDetailFieldsAdapter.fromJson(reader, customScalarAdapters)

    reader.rewind()
    val reservationEligibilityFields = ReservationEligibilityAdapter.fromJson(reader,
        customScalarAdapters)

    // These checks run after all nine fragment reads, so a fragment error is raised before any
    // missing-field error. missingField runs only when a check fails, and it raises an error
    // naming the absent field.
    check(typename != null) {
      missingField(reader, "__typename")
    }
    check(confirmationId != null) {
      missingField(reader, "confirmationId")
    }
    check(hotelId != null) {
      missingField(reader, "hotelId")
    }
    check(ratePlanCode != null) {
      missingField(reader, "ratePlanCode")
    }
    check(status != null) {
      missingField(reader, "status")
    }
    check(checkInStatus != null) {
      missingField(reader, "checkInStatus")
    }
    // Past the checks, the six required locals are smart-cast to non-null values.
    return CommitShoppingCartMutation.CommitShoppingCart(
      __typename = typename,
      confirmationId = confirmationId,
      hotelId = hotelId,
      checkInDate = checkInDate,
      checkOutDate = checkOutDate,
      cartId = cartId,
      ratePlanCode = ratePlanCode,
      specialRequests = specialRequests,
      status = status,
      bookingDateTime = bookingDateTime,
      checkInStatus = checkInStatus,
      cancellationId = cancellationId,
      gpmOrderId = gpmOrderId,
      guestDetailFields = guestDetailFields,
      reservationChargesFields = reservationChargesFields,
      reservationPolicyFields = reservationPolicyFields,
      paymentDetailFields = paymentDetailFields,
      generalHotelDataFields = generalHotelDataFields,
      taxesAndFees = taxesAndFees,
      ratePlanDetail = ratePlanDetail,
      companyDetailFields = companyDetailFields,
      reservationEligibilityFields = reservationEligibilityFields
    )
  }

  /**
   * Writes only name/value pairs into an object that the caller has already opened. The scalar
   * order follows RESPONSE_NAMES, so a round trip keeps the same key order for these fields.
   */
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CommitShoppingCartMutation.CommitShoppingCart,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    writer.name("confirmationId")
    StringAdapter.toJson(writer, customScalarAdapters, value.confirmationId)

    writer.name("hotelId")
    StringAdapter.toJson(writer, customScalarAdapters, value.hotelId)

    writer.name("checkInDate")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.checkInDate)

    writer.name("checkOutDate")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.checkOutDate)

    writer.name("cartId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.cartId)

    writer.name("ratePlanCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.ratePlanCode)

    writer.name("specialRequests")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.specialRequests)

    writer.name("status")
    StringAdapter.toJson(writer, customScalarAdapters, value.status)

    writer.name("bookingDateTime")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.bookingDateTime)

    writer.name("checkInStatus")
    TextEnumAdapter.toJson(writer, customScalarAdapters, value.checkInStatus)

    writer.name("cancellationId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.cancellationId)

    writer.name("gpmOrderId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.gpmOrderId)

    // Each fragment adapter writes its fields directly into this object without a wrapping key,
    // the reverse of the rewind-and-reread in fromJson.
    GuestDetailsAdapter.toJson(writer, customScalarAdapters, value.guestDetailFields)

    ReservationChargesAdapter.toJson(writer, customScalarAdapters,
        value.reservationChargesFields)

    ReservationDataAdapter.toJson(writer, customScalarAdapters, value.reservationPolicyFields)

    PaymentDataAdapter.toJson(writer, customScalarAdapters, value.paymentDetailFields)

    HotelDataAdapter.toJson(writer, customScalarAdapters, value.generalHotelDataFields)

    TaxesAndFeesAdapter.toJson(writer, customScalarAdapters, value.taxesAndFees)

    RatePlanDetailAdapter.toJson(writer, customScalarAdapters, value.ratePlanDetail)

    CompanyDetailFieldsAdapter.toJson(writer, customScalarAdapters, value.companyDetailFields)

    ReservationEligibilityAdapter.toJson(writer, customScalarAdapters,
        value.reservationEligibilityFields)
  }
}
