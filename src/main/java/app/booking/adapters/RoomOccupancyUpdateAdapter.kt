package app.booking.adapters

import app.hotel.graphql.CompanyDetailFieldsAdapter
import app.hotel.graphql.HotelDataAdapter
import app.hotel.graphql.PaymentDataAdapter
import app.hotel.graphql.ReservationChargesAdapter
import app.hotel.graphql.ReservationDataAdapter
import app.hotel.graphql.ReservationEligibilityAdapter
import cart.UpdateRoomMutation
import pricing2.RatePlanDetailAdapter
import pricing2.TaxesAndFeesAdapter
import qx.Adapter
import qx.Adapters
import qx.CustomScalarAdapters
import qx.f_2
import ux.JsonReader
import ux.JsonWriter

/**
 * Same shape as BookingAdapter, but without confirmationId, checkInStatus and the guest details
 * fragment: eight scalars, then eight fragment groups.
 */
object RoomOccupancyUpdateAdapter : Adapter<UpdateRoomMutation.UpdateRoomOccupancyById> {
  /**
   * A name's position in this list is its branch number in fromJson. Names and branches must be
   * reordered together.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
    "cartId",
    "hotelId",
    "checkInDate",
    "checkOutDate",
    "groupId",
    "specialRequests",
    "status"
  )

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): UpdateRoomMutation.UpdateRoomOccupancyById {
    // Holds the "__typename" value, which is passed on as typeName.
    var _typename: String? = null
    var cartId: String? = null
    var hotelId: String? = null
    var checkInDate: String? = null
    var checkOutDate: String? = null
    var groupId: String? = null
    var specialRequests: String? = null
    var status: String? = null

    // Any result outside 0 to 7 ends the loop. Names never seen leave their variable null.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = Adapters.a.fromJson(reader, customScalarAdapters)
        1 -> cartId = Adapters.i.fromJson(reader, customScalarAdapters)
        2 -> hotelId = Adapters.a.fromJson(reader, customScalarAdapters)
        3 -> checkInDate = Adapters.i.fromJson(reader, customScalarAdapters)
        4 -> checkOutDate = Adapters.i.fromJson(reader, customScalarAdapters)
        5 -> groupId = Adapters.i.fromJson(reader, customScalarAdapters)
        6 -> specialRequests = Adapters.i.fromJson(reader, customScalarAdapters)
        7 -> status = Adapters.a.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // Each fragment adapter reads the same object, so the reader is reset before each one.
    reader.q()
    val reservationChargesFields = ReservationChargesAdapter.fromJson(reader, customScalarAdapters)

    reader.q()
    val reservationPolicyFields = ReservationDataAdapter.fromJson(reader, customScalarAdapters)

    reader.q()
    val paymentDetailField = PaymentDataAdapter.fromJson(reader, customScalarAdapters)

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

    // Only __typename, hotelId and status are checked, and only after all fragments are read.
    // cartId, the dates, groupId and specialRequests may be null in the result.
    if (_typename == null) {
      f_2.a(reader, "__typename")
    }
    if (hotelId == null) {
      f_2.a(reader, "hotelId")
    }
    if (status == null) {
      f_2.a(reader, "status")
    }

    return UpdateRoomMutation.UpdateRoomOccupancyById(
      typeName = _typename,
      cartId = cartId,
      hotelId = hotelId,
      checkInDate = checkInDate,
      checkOutDate = checkOutDate,
      groupId = groupId,
      specialRequests = specialRequests,
      status = status,
      reservationChargesFields = reservationChargesFields,
      reservationPolicyFields = reservationPolicyFields,
      paymentDetailFields = paymentDetailField,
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
    value: UpdateRoomMutation.UpdateRoomOccupancyById
  ) {
    // value.typeName is written under the "__typename" key, mirroring the mapping in fromJson.
    writer.A0("__typename")
    Adapters.a.toJson(writer, customScalarAdapters, value.typeName)

    writer.A0("cartId")
    Adapters.i.toJson(writer, customScalarAdapters, value.cartId)

    writer.A0("hotelId")
    Adapters.a.toJson(writer, customScalarAdapters, value.hotelId)

    writer.A0("checkInDate")
    Adapters.i.toJson(writer, customScalarAdapters, value.checkInDate)

    writer.A0("checkOutDate")
    Adapters.i.toJson(writer, customScalarAdapters, value.checkOutDate)

    writer.A0("groupId")
    Adapters.i.toJson(writer, customScalarAdapters, value.groupId)

    writer.A0("specialRequests")
    Adapters.i.toJson(writer, customScalarAdapters, value.specialRequests)
    writer.A0("status")
    Adapters.a.toJson(writer, customScalarAdapters, value.status)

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
