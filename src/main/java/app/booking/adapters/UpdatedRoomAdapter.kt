/*
 * Converts the updateRooms result of UpdateRoomsMutation to and from JSON as an
 * UpdateRoomsMutation.UpdateRooms. fromJson reads nine scalar keys by their index in
 * RESPONSE_NAMES, then rewinds the same object once for each of eight fragment adapters, and only
 * then checks the four required scalars. toJson writes the same scalars under their names and lets
 * each fragment adapter add its keys to the same open object. UpdateRoomsDataAdapter reaches it
 * through obj(true).nullable(), which buffers the object for the rewinds and opens and closes it.
 */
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
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object UpdatedRoomAdapter : Adapter<UpdateRoomsMutation.UpdateRooms> {
  /**
   * The when branches in fromJson rely on these positions: "groupId" is 3 and "checkInDate" is 4.
   * Swapping only these two entries would put the check-in date into groupId and the group id into
   * checkInDate.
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

  /**
   * The reader must support rewind(). The scalar loop and every fragment adapter each read this
   * object starting from its first key.
   */
  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): UpdateRoomsMutation.UpdateRooms {
    // The variable is named typename, but it is passed on as __typename and reported as
    // "__typename" when missing.
    var typename: String? = null
    var cartId: String? = null
    var hotelId: String? = null
    var groupId: String? = null
    var checkInDate: String? = null
    var checkOutDate: String? = null
    var specialRequests: String? = null
    var status: String? = null
    var checkInStatus: CheckInStatus2? = null

    // selectName matches keys in any order. The first result without a branch, such as the end of
    // the object, leaves the loop.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Four values use non-null adapters: typename, hotelId, status and checkInStatus. The
        // other five accept a JSON null as null.
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> cartId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> hotelId = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> groupId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> checkInDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> checkOutDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> specialRequests = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> status = StringAdapter.fromJson(reader, customScalarAdapters)
        // checkInStatus is decoded by TextEnumAdapter into a CheckInStatus2 and is one of the
        // required values below.
        8 -> checkInStatus = TextEnumAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // Each fragment adapter reads the same object, so the reader is reset before each one.
    reader.rewind()
    // Every fragment result is built before the required checks, so a missing status surfaces only
    // after all eight fragment reads.
    val reservationChargesFields = ReservationChargesAdapter.fromJson(reader, customScalarAdapters)

    reader.rewind()
    val reservationPolicyFields = ReservationDataAdapter.fromJson(reader, customScalarAdapters)

    reader.rewind()
    val paymentDetailFields = PaymentDataAdapter.fromJson(reader, customScalarAdapters)

    reader.rewind()
    val generalHotelDataFields = HotelDataAdapter.fromJson(reader, customScalarAdapters)
    // This rewind, like the three that follow, sits after one read but resets the object for the
    // adapter on the next line. Removing any of them would start that adapter where the previous
    // one stopped.
    reader.rewind()

    val taxesAndFees = TaxesAndFeesAdapter.fromJson(reader, customScalarAdapters)
    reader.rewind()

    val ratePlanDetail = RatePlanDetailAdapter.fromJson(reader, customScalarAdapters)
    reader.rewind()

    val companyDetailFields = CompanyDetailFieldsAdapter.fromJson(reader, customScalarAdapters)
    reader.rewind()

    val reservationEligibilityFields =
      ReservationEligibilityAdapter.fromJson(reader, customScalarAdapters)

    // missingField throws, so the first absent key in the order __typename, hotelId, status,
    // checkInStatus is the one reported.
    if (typename == null) {
      missingField(reader, "__typename")
    }
    if (hotelId == null) {
      missingField(reader, "hotelId")
    }
    if (status == null) {
      missingField(reader, "status")
    }
    if (checkInStatus == null) {
      missingField(reader, "checkInStatus")
    }

    // The scalars and the eight fragment results go straight into the constructor, with typename
    // renamed to __typename.
    return UpdateRoomsMutation.UpdateRooms(
      __typename = typename,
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
    value: UpdateRoomsMutation.UpdateRooms
  ) {
    // Writes name and value pairs only. When called through UpdateRoomsDataAdapter, the enclosing
    // object is opened and closed by its obj(true) wrapper.
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    writer.name("cartId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.cartId)

    writer.name("hotelId")
    StringAdapter.toJson(writer, customScalarAdapters, value.hotelId)

    // groupId is written right after hotelId, following its place in this adapter's RESPONSE_NAMES
    // rather than its place in BookingAdapter.
    writer.name("groupId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.groupId)

    writer.name("checkInDate")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.checkInDate)

    writer.name("checkOutDate")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.checkOutDate)

    writer.name("specialRequests")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.specialRequests)

    writer.name("status")
    // status and checkInStatus use non-null adapters, in line with the required checks in
    // fromJson.
    StringAdapter.toJson(writer, customScalarAdapters, value.status)

    writer.name("checkInStatus")
    TextEnumAdapter.toJson(writer, customScalarAdapters, value.checkInStatus)

    // No key name comes before the fragment adapters. Each adds its own keys to this object, in
    // the same order fromJson reads them.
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
