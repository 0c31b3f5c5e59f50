/*
 * Maps one fetched shopping cart between JSON and FetchShoppingCartQuery.FetchShoppingCart.
 * fromJson first reads ten scalar fields by name, then rewinds before each of nine fragment
 * adapters and hands each one the same object. The rewinds rely on the buffered reader that
 * FetchShoppingCartQueryAdapter supplies through obj(true). The five required scalars are checked
 * only after every fragment has been read. toJson writes the scalars in list order, then lets each
 * fragment adapter write into the same open object.
 */
package app.booking.adapters

import app.hotel.graphql.CompanyDetailFieldsAdapter
import app.hotel.graphql.GuestDetailsAdapter
import app.hotel.graphql.HotelDataAdapter
import app.hotel.graphql.PaymentDataAdapter
import app.hotel.graphql.ReservationChargesAdapter
import app.hotel.graphql.ReservationDataAdapter
import app.hotel.graphql.ReservationEligibilityAdapter
import cart.FetchShoppingCartQuery
import pricing2.RatePlanDetailAdapter
import pricing2.TaxesAndFeesAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object FetchedShoppingCartAdapter : Adapter<FetchShoppingCartQuery.FetchShoppingCart> {
  /**
   * Each name's position is the index that selectName returns and the when below matches on; for
   * example, "cartId" is 5. Inserting a name shifts every later index, so the branches must be
   * renumbered with it.
   */
  private val RESPONSE_NAMES = listOf(
    "__typename",
    "hotelId",
    "confirmationId",
    "checkInDate",
    "checkOutDate",
    "cartId",
    "groupId",
    "ratePlanCode",
    "specialRequests",
    "status"
  )

  /**
   * The reader must already be inside the cart object, because no beginObject is called here. It
   * must also support rewind for the fragment reads.
   */
  @Suppress("NAME_SHADOWING")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FetchShoppingCartQuery.FetchShoppingCart {
    var typename: String? = null
    var hotelId: String? = null
    var confirmationId: String? = null
    var checkInDate: String? = null
    var checkOutDate: String? = null
    var cartId: String? = null
    var groupId: String? = null
    var ratePlanCode: String? = null
    var specialRequests: String? = null
    var status: String? = null
    // Any selectName result outside 0..9 ends the loop through the labelled break.
    reader@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The fields read with StringAdapter (__typename, hotelId, confirmationId, ratePlanCode,
        // status) are the ones missingField checks below. The NullableStringAdapter fields may be
        // absent or null and then stay null.
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> hotelId = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> confirmationId = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> checkInDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> checkOutDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> cartId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> groupId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> ratePlanCode = StringAdapter.fromJson(reader, customScalarAdapters)
        8 -> specialRequests = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        9 -> status = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@reader
      }
    }
    // Each fragment is read again from the start of the same object.
    reader.rewind()
    // Every fragment read starts after a rewind, so each adapter scans the same JSON the loop
    // above scanned. Reordering these calls changes only which adapter runs last and leaves the
    // reader where the checks see it.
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
    val reservationEligibilityFields = ReservationEligibilityAdapter.fromJson(reader, customScalarAdapters)
    reader.rewind()
    // This last fragment read has no reader.rewind() after it, so the checks below see the reader as
    // this read left it.
    val guestDetailFields = GuestDetailsAdapter.fromJson(reader, customScalarAdapters)

    // missingField throws, so the five required values passed on below are non-null. The checks
    // run after all nine fragment reads, so a fragment adapter that throws reports its error
    // first. For example, a cart lacking "status" still runs every fragment, then fails at the
    // status check.
    if (typename == null) {
      missingField(reader, "__typename")
    }
    if (hotelId == null) {
      missingField(reader, "hotelId")
    }
    if (confirmationId == null) {
      missingField(reader, "confirmationId")
    }
    if (ratePlanCode == null) {
      missingField(reader, "ratePlanCode")
    }
    if (status == null) {
      missingField(reader, "status")
    }

    // The ten scalars and nine fragment results are passed by name. NullableStringAdapter fields
    // missing from the JSON, such as groupId, arrive here as null.
    return FetchShoppingCartQuery.FetchShoppingCart(
      __typename = typename,
      hotelId = hotelId,
      confirmationId = confirmationId,
      checkInDate = checkInDate,
      checkOutDate = checkOutDate,
      cartId = cartId,
      groupId = groupId,
      ratePlanCode = ratePlanCode,
      specialRequests = specialRequests,
      status = status,
      reservationChargesFields = reservationChargesFields,
      reservationPolicyFields = reservationPolicyFields,
      paymentDetailFields = paymentDetailFields,
      generalHotelDataFields = generalHotelDataFields,
      taxesAndFees = taxesAndFees,
      ratePlanDetail = ratePlanDetail,
      companyDetailFields = companyDetailFields,
      reservationEligibilityFields = reservationEligibilityFields,
      guestDetailFields = guestDetailFields

    )
  }

  /**
   * No beginObject or endObject is written here; the obj() wrapper in
   * FetchShoppingCartQueryAdapter supplies them. Calling this directly needs an object already
   * open on the writer.
   */
  override fun toJson(
    writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
    value: FetchShoppingCartQuery.FetchShoppingCart
  ) {
    // Scalars are written in RESPONSE_NAMES order. Required ones go through StringAdapter, and
    // optional ones go through NullableStringAdapter, which writes JSON null for a null value.
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("hotelId")
    StringAdapter.toJson(writer, customScalarAdapters, value.hotelId)
    writer.name("confirmationId")
    StringAdapter.toJson(writer, customScalarAdapters, value.confirmationId)
    writer.name("checkInDate")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.checkInDate)
    writer.name("checkOutDate")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.checkOutDate)
    writer.name("cartId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.cartId)
    writer.name("groupId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.groupId)
    writer.name("ratePlanCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.ratePlanCode)
    writer.name("specialRequests")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.specialRequests)
    writer.name("status")
    StringAdapter.toJson(writer, customScalarAdapters, value.status)

    // No writer.name call comes before the fragment adapters. They share this writer, matching
    // fromJson, which reads them from this same object.
    ReservationChargesAdapter.toJson(
      writer,
      customScalarAdapters,
      value.reservationChargesFields
    )
    // The fragments are written in the same order fromJson reads them, ending with
    // GuestDetailsAdapter.
    ReservationDataAdapter.toJson(writer, customScalarAdapters, value.reservationPolicyFields)
    PaymentDataAdapter.toJson(writer, customScalarAdapters, value.paymentDetailFields)
    HotelDataAdapter.toJson(writer, customScalarAdapters, value.generalHotelDataFields)
    TaxesAndFeesAdapter.toJson(writer, customScalarAdapters, value.taxesAndFees)
    RatePlanDetailAdapter.toJson(writer, customScalarAdapters, value.ratePlanDetail)
    CompanyDetailFieldsAdapter.toJson(writer, customScalarAdapters, value.companyDetailFields)
    ReservationEligibilityAdapter.toJson(writer, customScalarAdapters, value.reservationEligibilityFields)
    GuestDetailsAdapter.toJson(writer, customScalarAdapters, value.guestDetailFields)
  }
}
