/*
 * Converts the updateRoomOccupancyById result of UpdateRoomMutation to and from JSON. fromJson
 * reads eight scalar keys by their index in RESPONSE_NAMES, then rewinds the same object once for
 * each of eight fragment adapters, and only at the end checks the three required scalars. toJson
 * mirrors this: it writes the eight scalars under their names, then each fragment adapter writes
 * its keys into the same open object. UpdateRoomOccupancyDataAdapter reaches it through
 * obj(true).nullable(), which opens and closes that object around it.
 */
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
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object RoomOccupancyUpdateAdapter : Adapter<UpdateRoomMutation.UpdateRoomOccupancyById> {
  /**
   * The when branches in fromJson depend on these positions: "groupId" is 5 and "status" is 7. In
   * BookingAdapter, "confirmationId" sits before groupId, so a list copied between the two
   * adapters would put values into the wrong variables unless the branches are renumbered too.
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

  /**
   * The reader must support rewind(), since each fragment adapter re-reads the object from its
   * start. The loop stores only keys named in RESPONSE_NAMES.
   */
  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): UpdateRoomMutation.UpdateRoomOccupancyById {
    // _typename has a single underscore, but it is passed to the constructor as __typename and
    // reported as "__typename" when missing.
    var _typename: String? = null
    var cartId: String? = null
    var hotelId: String? = null
    var checkInDate: String? = null
    var checkOutDate: String? = null
    var groupId: String? = null
    var specialRequests: String? = null
    var status: String? = null

    // Keys may arrive in any order. The loop ends when selectName yields a result with no branch,
    // which includes reaching the end of the object.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Only __typename, hotelId and status use StringAdapter. A JSON null for cartId, the
        // dates, groupId or specialRequests is accepted as null.
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> cartId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> hotelId = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> checkInDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> checkOutDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> groupId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> specialRequests = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> status = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // Each fragment adapter reads the same object, so the reader is reset before each one.
    reader.rewind()
    // All eight fragment results are produced before any required scalar is checked, so a missing
    // hotelId is reported only after every fragment adapter has read the object.
    val reservationChargesFields = ReservationChargesAdapter.fromJson(reader, customScalarAdapters)

    reader.rewind()
    val reservationPolicyFields = ReservationDataAdapter.fromJson(reader, customScalarAdapters)

    reader.rewind()
    val paymentDetailField = PaymentDataAdapter.fromJson(reader, customScalarAdapters)

    reader.rewind()
    val generalHotelDataFields = HotelDataAdapter.fromJson(reader, customScalarAdapters)

    reader.rewind()
    val taxesAndFees = TaxesAndFeesAdapter.fromJson(reader, customScalarAdapters)

    reader.rewind()
    val ratePlanDetail = RatePlanDetailAdapter.fromJson(reader, customScalarAdapters)
    // This rewind serves CompanyDetailFieldsAdapter on the next line, not RatePlanDetailAdapter
    // above it.
    reader.rewind()

    val companyDetailFields = CompanyDetailFieldsAdapter.fromJson(reader, customScalarAdapters)
    // Reset again so that ReservationEligibilityAdapter, the last reader of the object, also
    // starts at its first key.
    reader.rewind()
    val reservationEligibilityFields =
      ReservationEligibilityAdapter.fromJson(reader, customScalarAdapters)

    // missingField throws, so a null here stops parsing. Unlike BookingAdapter and
    // UpdatedRoomAdapter, only three values are required here, with no confirmationId or
    // checkInStatus to check.
    if (_typename == null) {
      missingField(reader, "__typename")
    }
    if (hotelId == null) {
      missingField(reader, "hotelId")
    }
    if (status == null) {
      missingField(reader, "status")
    }

    // The local paymentDetailField is passed as paymentDetailFields, and this type takes no
    // guest-details fragment.
    return UpdateRoomMutation.UpdateRoomOccupancyById(
      __typename = _typename,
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
    // Writes name and value pairs only. When called through UpdateRoomOccupancyDataAdapter, the
    // object itself is opened and closed by the obj(true) wrapper there.
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    writer.name("cartId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.cartId)

    writer.name("hotelId")
    StringAdapter.toJson(writer, customScalarAdapters, value.hotelId)

    writer.name("checkInDate")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.checkInDate)

    writer.name("checkOutDate")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.checkOutDate)

    writer.name("groupId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.groupId)

    writer.name("specialRequests")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.specialRequests)
    // status is written with StringAdapter, matching its required check in fromJson.
    writer.name("status")
    StringAdapter.toJson(writer, customScalarAdapters, value.status)

    // Each fragment adapter writes its keys straight into the same object with no name before it,
    // in the order fromJson reads them.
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
