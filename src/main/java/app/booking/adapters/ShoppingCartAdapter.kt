package app.booking.adapters

import app.hotel.graphql.CompanyDetailFieldsAdapter
import app.hotel.graphql.HotelDataAdapter
import app.hotel.graphql.PaymentDataAdapter
import app.hotel.graphql.RatePlanAdapter3
import app.hotel.graphql.ReservationChargesAdapter
import app.hotel.graphql.ReservationDataAdapter
import app.hotel.graphql.ReservationEligibilityAdapter
import cart.CreateShoppingCartMutation
import pricing2.RatePlanDetailAdapter
import pricing2.TaxesAndFeesAdapter
import qx.Adapter
import qx.Adapters
import qx.Assertions
import qx.CustomScalarAdapters
import ux.JsonReader
import ux.JsonWriter

/**
 * Reads and writes one createShoppingCart result. It holds eleven named fields plus nine
 * fragments, and each fragment is read from this same object.
 */
object ShoppingCartAdapter : Adapter<CreateShoppingCartMutation.CreateShoppingCart> {
  /**
   * Each name's position is its branch number in fromJson, so "__typename" is 0 and "status" is
   * 10. Inserting or reordering a name here without renumbering the branches sends values into the
   * wrong variables.
   */
  private val RESPONSE_NAMES = listOf(
    "__typename",
    "cartId",
    "hotelId",
    "ratePlanCode",
    "checkInDate",
    "checkOutDate",
    "confirmationId",
    "gpmOrderId",
    "groupId",
    "specialRequests",
    "status"
  )

  @Suppress("NAME_SHADOWING")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CreateShoppingCartMutation.CreateShoppingCart {
    // Every field starts null, so a key missing from the response leaves it null. Only the five
    // checked after the fragments are required.
    var typename: String? = null
    var cartId: String? = null
    var hotelId: String? = null
    var ratePlanCode: String? = null
    var checkInDate: String? = null
    var checkOutDate: String? = null
    var confirmationId: String? = null
    var gpmOrderId: String? = null
    var groupId: String? = null
    var specialRequests: String? = null
    var status: String? = null

    // The labelled break ends this while loop. Any index other than 0..10 stops the scan.
    reader@ while (true) {
      when (reader.o1(RESPONSE_NAMES)) {
        0 -> typename = Adapters.a.fromJson(reader, customScalarAdapters)
        1 -> cartId = Adapters.i.fromJson(reader, customScalarAdapters)
        2 -> hotelId = Adapters.a.fromJson(reader, customScalarAdapters)
        3 -> ratePlanCode = Adapters.a.fromJson(reader, customScalarAdapters)
        4 -> checkInDate = Adapters.i.fromJson(reader, customScalarAdapters)
        5 -> checkOutDate = Adapters.i.fromJson(reader, customScalarAdapters)
        6 -> confirmationId = Adapters.a.fromJson(reader, customScalarAdapters)
        7 -> gpmOrderId = Adapters.i.fromJson(reader, customScalarAdapters)
        8 -> groupId = Adapters.i.fromJson(reader, customScalarAdapters)
        9 -> specialRequests = Adapters.i.fromJson(reader, customScalarAdapters)
        10 -> status = Adapters.a.fromJson(reader, customScalarAdapters)
        else -> break@reader
      }
    }
    // Each fragment is read again from the start of the same object.
    reader.q()
    // toJson writes the fragments in this same order, so add, remove or reorder them in both
    // places together.
    val reservationPolicyFields = ReservationDataAdapter.fromJson(reader, customScalarAdapters)
    reader.q()

    val reservationChargesFields = ReservationChargesAdapter.fromJson(reader, customScalarAdapters)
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

    // No reader.q() follows this last fragment, so the checks below receive the reader as this
    // read left it.
    val hotelRatePlanBaseDetails = RatePlanAdapter3.fromJson(reader, customScalarAdapters)

    // The required fields are checked only after every fragment has been read, so a missing
    // __typename surfaces after all nine fragment reads.
    if (typename == null) {
      Assertions.a(reader, "__typename")
    }
    if (hotelId == null) {
      Assertions.a(reader, "hotelId")
    }
    if (ratePlanCode == null) {
      Assertions.a(reader, "ratePlanCode")
    }
    if (confirmationId == null) {
      Assertions.a(reader, "confirmationId")
    }
    if (status == null) {
      Assertions.a(reader, "status")
    }
    // cartId, both dates, gpmOrderId, groupId and specialRequests are passed through even when
    // null.
    return CreateShoppingCartMutation.CreateShoppingCart(
      typename = typename,
      cartId = cartId,
      hotelId = hotelId,
      ratePlanCode = ratePlanCode,
      checkInDate = checkInDate,
      checkOutDate = checkOutDate,
      confirmationId = confirmationId,
      gpmOrderId = gpmOrderId,
      groupId = groupId,
      specialRequests = specialRequests,
      status = status,
      reservationPolicyFields = reservationPolicyFields,
      reservationChargesFields = reservationChargesFields,
      paymentDetailFields = paymentDetailFields,
      generalHotelDataFields = generalHotelDataFields,
      taxesAndFees = taxesAndFees,
      ratePlanDetail = ratePlanDetail,
      companyDetailFields = companyDetailFields,
      reservationEligibilityFields = reservationEligibilityFields,
      hotelRatePlanBaseDetails = hotelRatePlanBaseDetails

    )
  }

  /**
   * Writes the eleven fields in RESPONSE_NAMES order, then the fragments in the order fromJson
   * reads them.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CreateShoppingCartMutation.CreateShoppingCart
  ) {
    writer.A0("__typename")
    Adapters.a.toJson(writer, customScalarAdapters, value.typename)
    writer.A0("cartId")
    Adapters.i.toJson(writer, customScalarAdapters, value.cartId)
    writer.A0("hotelId")
    Adapters.a.toJson(writer, customScalarAdapters, value.hotelId)
    writer.A0("ratePlanCode")
    Adapters.a.toJson(writer, customScalarAdapters, value.ratePlanCode)
    writer.A0("checkInDate")
    Adapters.i.toJson(writer, customScalarAdapters, value.checkInDate)
    writer.A0("checkOutDate")
    Adapters.i.toJson(writer, customScalarAdapters, value.checkOutDate)
    writer.A0("confirmationId")
    Adapters.a.toJson(writer, customScalarAdapters, value.confirmationId)
    writer.A0("gpmOrderId")
    Adapters.i.toJson(writer, customScalarAdapters, value.gpmOrderId)
    writer.A0("groupId")
    Adapters.i.toJson(writer, customScalarAdapters, value.groupId)
    writer.A0("specialRequests")
    Adapters.i.toJson(writer, customScalarAdapters, value.specialRequests)
    writer.A0("status")
    Adapters.a.toJson(writer, customScalarAdapters, value.status)

    // No writer.A0 call comes before the fragment adapters. Each one gets this same writer,
    // matching fromJson, which reads every fragment from this object itself.
    ReservationDataAdapter.toJson(writer, customScalarAdapters, value.reservationPolicyFields)
    ReservationChargesAdapter.toJson(writer, customScalarAdapters, value.reservationChargesFields)
    PaymentDataAdapter.toJson(writer, customScalarAdapters, value.paymentDetailFields)
    HotelDataAdapter.toJson(writer, customScalarAdapters, value.generalHotelDataFields)
    TaxesAndFeesAdapter.toJson(writer, customScalarAdapters, value.taxesAndFees)
    RatePlanDetailAdapter.toJson(writer, customScalarAdapters, value.ratePlanDetail)
    CompanyDetailFieldsAdapter.toJson(writer, customScalarAdapters, value.companyDetailFields)
    ReservationEligibilityAdapter.toJson(writer, customScalarAdapters, value.reservationEligibilityFields)
    RatePlanAdapter3.toJson(writer, customScalarAdapters, value.hotelRatePlanBaseDetails)

  }
}
