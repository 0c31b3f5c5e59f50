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
import qx.Adapter
import qx.Adapters
import qx.Assertions
import qx.CustomScalarAdapters
import ux.JsonReader
import ux.JsonWriter

/**
 * Reads and writes the fetchShoppingCart result: ten named fields plus nine fragments. Compared
 * with ShoppingCartAdapter, it has no gpmOrderId, reads GuestDetailsAdapter instead of
 * RatePlanAdapter3, and reads charges before reservation data.
 */
object FetchedShoppingCartAdapter : Adapter<FetchShoppingCartQuery.FetchShoppingCart> {
  /**
   * Each index here is the fromJson branch number; for example, "cartId" is 5 and "status" is 9.
   * This order differs from ShoppingCartAdapter's list, so branches cannot be copied between the
   * two.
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
    // The labelled break ends the while loop on any index other than 0..9. Keys that never appear
    // leave their variable null.
    reader@ while (true) {
      when (reader.o1(RESPONSE_NAMES)) {
        0 -> typename = Adapters.a.fromJson(reader, customScalarAdapters)
        1 -> hotelId = Adapters.a.fromJson(reader, customScalarAdapters)
        2 -> confirmationId = Adapters.a.fromJson(reader, customScalarAdapters)
        3 -> checkInDate = Adapters.i.fromJson(reader, customScalarAdapters)
        4 -> checkOutDate = Adapters.i.fromJson(reader, customScalarAdapters)
        5 -> cartId = Adapters.i.fromJson(reader, customScalarAdapters)
        6 -> groupId = Adapters.i.fromJson(reader, customScalarAdapters)
        7 -> ratePlanCode = Adapters.a.fromJson(reader, customScalarAdapters)
        8 -> specialRequests = Adapters.i.fromJson(reader, customScalarAdapters)
        9 -> status = Adapters.a.fromJson(reader, customScalarAdapters)
        else -> break@reader
      }
    }
    // Each fragment is read again from the start of the same object.
    reader.q()
    // toJson writes the fragments in this same order, so change both lists together.
    val reservationChargesFields = ReservationChargesAdapter.fromJson(reader, customScalarAdapters)
    reader.q()
    val reservationPolicyFields = ReservationDataAdapter.fromJson(reader, customScalarAdapters)
    reader.q()
    val paymentDetailFields = PaymentDataAdapter.fromJson(reader, customScalarAdapters)
    reader.q()
    val generalHotelDataFields = HotelDataAdapter.fromJson(reader, customScalarAdapters)
    reader.q()

    val taxesAndFees = TaxesAndFeesAdapter.fromJson(reader, customScalarAdapters)
    reader.q()

    val ratePlanDetail = RatePlanDetailAdapter.fromJson(reader, customScalarAdapters)
    reader.q()

    val companyDetailFields = CompanyDetailFieldsAdapter.fromJson(reader, customScalarAdapters)
    reader.q()
    val reservationEligibilityFields = ReservationEligibilityAdapter.fromJson(reader, customScalarAdapters)
    reader.q()
    // This last fragment read has no reader.q() after it, so the checks below see the reader as
    // this read left it.
    val guestDetailFields = GuestDetailsAdapter.fromJson(reader, customScalarAdapters)

    // The required fields are checked only after every fragment has been read. cartId, both dates,
    // groupId and specialRequests may still be null in the result.
    if (typename == null) {
      Assertions.a(reader, "__typename")
    }
    if (hotelId == null) {
      Assertions.a(reader, "hotelId")
    }
    if (confirmationId == null) {
      Assertions.a(reader, "confirmationId")
    }
    if (ratePlanCode == null) {
      Assertions.a(reader, "ratePlanCode")
    }
    if (status == null) {
      Assertions.a(reader, "status")
    }

    return FetchShoppingCartQuery.FetchShoppingCart(
      typename = typename,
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
   * Fields are written in RESPONSE_NAMES order, then the fragments in the order fromJson reads
   * them.
   */
  override fun toJson(
    writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
    value: FetchShoppingCartQuery.FetchShoppingCart
  ) {
    writer.A0("__typename")
    Adapters.a.toJson(writer, customScalarAdapters, value.typename)
    writer.A0("hotelId")
    Adapters.a.toJson(writer, customScalarAdapters, value.hotelId)
    writer.A0("confirmationId")
    Adapters.a.toJson(writer, customScalarAdapters, value.confirmationId)
    writer.A0("checkInDate")
    Adapters.i.toJson(writer, customScalarAdapters, value.checkInDate)
    writer.A0("checkOutDate")
    Adapters.i.toJson(writer, customScalarAdapters, value.checkOutDate)
    writer.A0("cartId")
    Adapters.i.toJson(writer, customScalarAdapters, value.cartId)
    writer.A0("groupId")
    Adapters.i.toJson(writer, customScalarAdapters, value.groupId)
    writer.A0("ratePlanCode")
    Adapters.a.toJson(writer, customScalarAdapters, value.ratePlanCode)
    writer.A0("specialRequests")
    Adapters.i.toJson(writer, customScalarAdapters, value.specialRequests)
    writer.A0("status")
    Adapters.a.toJson(writer, customScalarAdapters, value.status)

    // No writer.A0 call comes before the fragment adapters. They share this writer, matching
    // fromJson, which reads them from this same object.
    ReservationChargesAdapter.toJson(
      writer,
      customScalarAdapters,
      value.reservationChargesFields
    )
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
