package app.booking.adapters

import app.graphql.adapter.TextEnumAdapter
import app.hotel.graphql.CompanyDetailFieldsAdapter
import app.hotel.graphql.HotelDataAdapter
import app.hotel.graphql.PaymentDataAdapter
import app.hotel.graphql.ReservationChargesAdapter
import app.hotel.graphql.ReservationDataAdapter
import app.hotel.graphql.ReservationEligibilityAdapter
import booking.request.CheckInStatus2
import cart.UpdateRoomsMutation
import pricing2.RatePlanDetailAdapter
import pricing2.TaxesAndFeesAdapter
import qx.Adapter
import qx.Adapters
import qx.CustomScalarAdapters
import qx.f_2
import ux.JsonReader
import ux.JsonWriter

/**
 * Like BookingAdapter, but without confirmationId and the guest details fragment. Here groupId
 * comes before the dates, and toJson keeps that order.
 */
object UpdatedRoomAdapter : Adapter<UpdateRoomsMutation.UpdateRoomsResult> {
  /**
   * A name's position in this list is its branch number in fromJson. Moving a name, such as
   * groupId, means renumbering the branches.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
    "cartId",
    "hotelId",
    "groupId",
    "checkInDate",
    "checkOutDate",
    "specialRequests",
    "status",
    "checkInStatus",
  )

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): UpdateRoomsMutation.UpdateRoomsResult {
    var typename: String? = null
    var cartId: String? = null
    var hotelId: String? = null
    var groupId: String? = null
    var checkInDate: String? = null
    var checkOutDate: String? = null
    var specialRequests: String? = null
    var status: String? = null
    var checkInStatus: CheckInStatus2? = null

    // Any result outside 0 to 8 ends the loop. Names never seen leave their variable null.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = Adapters.a.fromJson(reader, customScalarAdapters)
        1 -> cartId = Adapters.i.fromJson(reader, customScalarAdapters)
        2 -> hotelId = Adapters.a.fromJson(reader, customScalarAdapters)
        3 -> groupId = Adapters.i.fromJson(reader, customScalarAdapters)
        4 -> checkInDate = Adapters.i.fromJson(reader, customScalarAdapters)
        5 -> checkOutDate = Adapters.i.fromJson(reader, customScalarAdapters)
        6 -> specialRequests = Adapters.i.fromJson(reader, customScalarAdapters)
        7 -> status = Adapters.a.fromJson(reader, customScalarAdapters)
        8 -> checkInStatus = TextEnumAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // Each fragment adapter reads the same object, so the reader is reset before each one.
    reader.q()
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

    val reservationEligibilityFields =
      ReservationEligibilityAdapter.fromJson(reader, customScalarAdapters)

    // Four fields are checked, and only after all fragments are read. cartId, groupId, the dates
    // and specialRequests may be null in the result.
    if (typename == null) {
      f_2.a(reader, "__typename")
    }
    if (hotelId == null) {
      f_2.a(reader, "hotelId")
    }
    if (status == null) {
      f_2.a(reader, "status")
    }
    if (checkInStatus == null) {
      f_2.a(reader, "checkInStatus")
    }

    return UpdateRoomsMutation.UpdateRoomsResult(
      typename = typename,
      cartId = cartId,
      hotelId = hotelId,
      groupId = groupId,
      checkInDate = checkInDate,
      checkOutDate = checkOutDate,
      specialRequests = specialRequests,
      status = status,
      checkInStatus = checkInStatus,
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

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UpdateRoomsMutation.UpdateRoomsResult
  ) {
    // Scalars are written in RESPONSE_NAMES order, with groupId before the dates.
    writer.A0("__typename")
    Adapters.a.toJson(writer, customScalarAdapters, value.typename)

    writer.A0("cartId")
    Adapters.i.toJson(writer, customScalarAdapters, value.cartId)

    writer.A0("hotelId")
    Adapters.a.toJson(writer, customScalarAdapters, value.hotelId)

    writer.A0("groupId")
    Adapters.i.toJson(writer, customScalarAdapters, value.groupId)

    writer.A0("checkInDate")
    Adapters.i.toJson(writer, customScalarAdapters, value.checkInDate)

    writer.A0("checkOutDate")
    Adapters.i.toJson(writer, customScalarAdapters, value.checkOutDate)

    writer.A0("specialRequests")
    Adapters.i.toJson(writer, customScalarAdapters, value.specialRequests)

    writer.A0("status")
    Adapters.a.toJson(writer, customScalarAdapters, value.status)

    writer.A0("checkInStatus")
    TextEnumAdapter.toJson(writer, customScalarAdapters, value.checkInStatus)

    // Fragments are written in the order fromJson reads them, with no A0 call before each.
    ReservationChargesAdapter.toJson(writer, customScalarAdapters, value.reservationChargesFields)

    ReservationDataAdapter.toJson(writer, customScalarAdapters, value.reservationPolicyFields)

    PaymentDataAdapter.toJson(writer, customScalarAdapters, value.paymentDetailFields)

    HotelDataAdapter.toJson(writer, customScalarAdapters, value.generalHotelDataFields)

    TaxesAndFeesAdapter.toJson(writer, customScalarAdapters, value.taxesAndFees)
    RatePlanDetailAdapter.toJson(writer, customScalarAdapters, value.ratePlanDetail)
    CompanyDetailFieldsAdapter.toJson(writer, customScalarAdapters, value.companyDetailFields)

    ReservationEligibilityAdapter.toJson(
      writer,
      customScalarAdapters,
      value.reservationEligibilityFields
    )
  }
}
