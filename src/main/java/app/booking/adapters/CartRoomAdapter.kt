/*
 * Maps one cart-room JSON object to AddRoomMutation.AddRooms and back. fromJson first picks the
 * twelve listed scalar fields out of the object in one pass. It then rewinds and lets each of nine
 * fragment adapters read the same object from its start, and last it checks that the six required
 * scalars were present. toJson writes the scalars under their names, then lets each fragment
 * adapter add its own fields to the same object. Neither method opens or closes the object,
 * because obj(true) in AddRoomsAdapter does that and supplies the buffered reader that the rewinds
 * need.
 */
package app.booking.adapters

import app.graphql.adapter.TextEnumAdapter
import booking.request.CheckInStatus2
import cart.AddRoomMutation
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
import app.hotel.graphql.HotelDataAdapter
import app.hotel.graphql.PaymentDataAdapter
import app.hotel.graphql.RatePlanAdapter3
import app.hotel.graphql.ReservationChargesAdapter
import app.hotel.graphql.ReservationDataAdapter
import app.hotel.graphql.ReservationEligibilityAdapter

public object CartRoomAdapter : Adapter<AddRoomMutation.AddRooms> {
  /**
   * selectName returns a key's position in this list, so every entry must stay aligned with its
   * numbered branch in fromJson. For example, "ratePlanCode" is index 3 and is stored in
   * ratePlanCode.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
    "cartId",
    "hotelId",
    "ratePlanCode",
    "checkInDate",
    "checkOutDate",
    "confirmationId",
    "groupId",
    "gpmOrderId",
    "specialRequests",
    "status",
    "checkInStatus",
  )

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AddRoomMutation.AddRooms {
    // Every local starts as null so that a key that never appears can be detected afterwards. The
    // checks below reject missing required fields, while the optional ones simply stay null.
    var typename: String? = null
    var cartId: String? = null
    var hotelId: String? = null
    var ratePlanCode: String? = null
    var checkInDate: String? = null
    var checkOutDate: String? = null
    var confirmationId: String? = null
    var groupId: String? = null
    var gpmOrderId: String? = null
    var specialRequests: String? = null
    var status: String? = null
    var checkInStatus: CheckInStatus2? = null

    // selectName skips keys that are not in RESPONSE_NAMES and stops matching at the end of the
    // object, which ends the loop through the break. If a key appears twice, the later value
    // overwrites the earlier one.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Fields that are required use StringAdapter and optional ones use NullableStringAdapter,
        // which matches the set of fields the checks below insist on.
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> cartId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> hotelId = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> ratePlanCode = StringAdapter.fromJson(reader, customScalarAdapters)
        4 -> checkInDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> checkOutDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> confirmationId = StringAdapter.fromJson(reader, customScalarAdapters)
        7 -> groupId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        8 -> gpmOrderId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        9 -> specialRequests = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        10 -> status = StringAdapter.fromJson(reader, customScalarAdapters)
        // TextEnumAdapter turns the status text into a CheckInStatus2 value.
        11 -> checkInStatus = TextEnumAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Each fragment is read again from the start of the same object
    reader.rewind()
    // The scalar loop has already consumed the object, so a fragment read without the rewind would
    // see no keys. Each fragment adapter picks its own keys from the whole object.
    val reservationPolicyFields = ReservationDataAdapter.fromJson(reader, customScalarAdapters)

    reader.rewind()
    val reservationChargesFields = ReservationChargesAdapter.fromJson(reader, customScalarAdapters)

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

    // Every fragment restarts from the beginning, so the order of these reads does not change what
    // each one gets.
    reader.rewind()
    val hotelRatePlanBaseDetails = RatePlanAdapter3.fromJson(reader, customScalarAdapters)

    // The checks run only after all fragments are read, so an error thrown by a fragment adapter
    // surfaces before a missing scalar is reported. check evaluates missingField only on failure,
    // and that call raises an error naming the field.
    check(typename != null) {
      missingField(reader, "__typename")
    }
    check(hotelId != null) {
      missingField(reader, "hotelId")
    }
    check(ratePlanCode != null) {
      missingField(reader, "ratePlanCode")
    }
    check(confirmationId != null) {
      missingField(reader, "confirmationId")
    }
    check(status != null) {
      missingField(reader, "status")
    }
    check(checkInStatus != null) {
      missingField(reader, "checkInStatus")
    }
    // After the checks, the required locals are smart-cast to non-null String and CheckInStatus2
    // values.
    return AddRoomMutation.AddRooms(
      __typename = typename,
      cartId = cartId,
      hotelId = hotelId,
      ratePlanCode = ratePlanCode,
      checkInDate = checkInDate,
      checkOutDate = checkOutDate,
      confirmationId = confirmationId,
      groupId = groupId,
      gpmOrderId = gpmOrderId,
      specialRequests = specialRequests,
      status = status,
      checkInStatus = checkInStatus,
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
   * Writes the scalars in the same order as RESPONSE_NAMES, but emits only name/value pairs. The
   * enclosing object comes from the obj wrapper.
   */
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AddRoomMutation.AddRooms,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    writer.name("cartId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.cartId)

    writer.name("hotelId")
    StringAdapter.toJson(writer, customScalarAdapters, value.hotelId)

    writer.name("ratePlanCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.ratePlanCode)

    writer.name("checkInDate")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.checkInDate)

    writer.name("checkOutDate")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.checkOutDate)

    writer.name("confirmationId")
    StringAdapter.toJson(writer, customScalarAdapters, value.confirmationId)

    writer.name("groupId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.groupId)

    writer.name("gpmOrderId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.gpmOrderId)

    writer.name("specialRequests")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.specialRequests)

    writer.name("status")
    StringAdapter.toJson(writer, customScalarAdapters, value.status)

    writer.name("checkInStatus")
    TextEnumAdapter.toJson(writer, customScalarAdapters, value.checkInStatus)

    // Fragment adapters write their fields straight into this object without a key of their own,
    // mirroring how fromJson read them from the same object.
    ReservationDataAdapter.toJson(writer, customScalarAdapters, value.reservationPolicyFields)

    ReservationChargesAdapter.toJson(writer, customScalarAdapters,
        value.reservationChargesFields)

    PaymentDataAdapter.toJson(writer, customScalarAdapters, value.paymentDetailFields)

    HotelDataAdapter.toJson(writer, customScalarAdapters, value.generalHotelDataFields)

    TaxesAndFeesAdapter.toJson(writer, customScalarAdapters, value.taxesAndFees)

    RatePlanDetailAdapter.toJson(writer, customScalarAdapters, value.ratePlanDetail)

    CompanyDetailFieldsAdapter.toJson(writer, customScalarAdapters, value.companyDetailFields)

    ReservationEligibilityAdapter.toJson(writer, customScalarAdapters,
        value.reservationEligibilityFields)

    RatePlanAdapter3.toJson(writer, customScalarAdapters, value.hotelRatePlanBaseDetails)
  }
}
