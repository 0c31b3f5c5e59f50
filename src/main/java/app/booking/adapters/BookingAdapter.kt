/*
 * Converts one object of the RemoveRoomMutation result to and from JSON as a
 * RemoveRoomMutation.RemoveRoomById. fromJson reads the ten scalar keys listed in RESPONSE_NAMES.
 * It then rewinds the same object for each of nine fragment adapters, each of which fills one
 * nested field, and only after that checks that the five required scalars arrived. toJson writes
 * the same scalars under their names, then lets each fragment adapter write its own keys into the
 * same open object, in the order fromJson reads them. The when branch numbers in fromJson depend
 * on the order of RESPONSE_NAMES.
 */
package app.booking.adapters

import app.graphql.adapter.TextEnumAdapter
import app.hotel.graphql.HotelDataAdapter
import app.hotel.graphql.CompanyDetailFieldsAdapter
import app.hotel.graphql.GuestDetailsAdapter
import app.hotel.graphql.PaymentDataAdapter
import app.hotel.graphql.ReservationChargesAdapter
import app.hotel.graphql.ReservationDataAdapter
import app.hotel.graphql.ReservationEligibilityAdapter
import booking.request.CheckInStatus2
import cart.RemoveRoomMutation
import pricing2.RatePlanDetailAdapter
import pricing2.TaxesAndFeesAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object BookingAdapter : Adapter<RemoveRoomMutation.RemoveRoomById> {
  /**
   * Position in this list is the number selectName returns, so each entry must stay at the index
   * its when branch expects. For example, "status" is index 8 and lands in the branch 8 -> status,
   * while "confirmationId" at 5 pushes groupId to 6.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename", "cartId", "hotelId", "checkInDate", "checkOutDate",
    "confirmationId", "groupId", "specialRequests", "status", "checkInStatus"
  )

  /**
   * The reader must support rewind(), because every fragment adapter re-reads this object from its
   * first key. The scalar loop stores only the keys named in RESPONSE_NAMES.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RemoveRoomMutation.RemoveRoomById {
    // Each scalar starts as null so that an absent key can be detected after the loop. The five
    // read with StringAdapter are checked below, and the rest simply stay null when missing.
    var __typename: String? = null
    var cartId: String? = null
    var hotelId: String? = null
    var checkInDate: String? = null
    var checkOutDate: String? = null
    var confirmationId: String? = null
    var groupId: String? = null
    var specialRequests: String? = null
    var status: String? = null
    var checkInStatus: CheckInStatus2? = null
    // selectName matches keys in whatever order they arrive. Once it yields a result with no
    // branch, which includes running out of keys, the loop ends and the object has been read once.
    loop@ while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        // __typename, hotelId, confirmationId and status use StringAdapter, and checkInStatus uses
        // TextEnumAdapter. cartId, both dates, groupId and specialRequests use
        // NullableStringAdapter, so a JSON null there just leaves them null.
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> cartId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> hotelId = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> checkInDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> checkOutDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> confirmationId = StringAdapter.fromJson(reader, customScalarAdapters)
        6 -> groupId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> specialRequests = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        8 -> status = StringAdapter.fromJson(reader, customScalarAdapters)
        // checkInStatus is decoded into a CheckInStatus2 and is one of the five required values.
        9 -> checkInStatus = TextEnumAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Each fragment adapter reads the same object, so the reader is reset before each one.
    reader.rewind()
    // All nine fragment results are built before any required scalar is checked, so a missing
    // hotelId or status is reported only after every fragment adapter has run.
    val reservationChargesFields = ReservationChargesAdapter.fromJson(reader ,customScalarAdapters)

    reader.rewind()
    val reservationPolicyFields = ReservationDataAdapter.fromJson(reader ,customScalarAdapters )

    reader.rewind()
    val paymentDetailField = PaymentDataAdapter.fromJson(reader, customScalarAdapters)

    reader.rewind()
    val guestDetailFields = GuestDetailsAdapter.fromJson(reader, customScalarAdapters)

    reader.rewind()
    val  generalHotelDataFields= HotelDataAdapter.fromJson(reader, customScalarAdapters)

    reader.rewind()
    val taxesAndFees = TaxesAndFeesAdapter.fromJson(reader, customScalarAdapters)

    reader.rewind()
    val ratePlanDetail = RatePlanDetailAdapter.fromJson(reader, customScalarAdapters)
    // This rewind serves CompanyDetailFieldsAdapter on the next read, not RatePlanDetailAdapter
    // above it. Without it, that adapter would start wherever the previous read stopped.
    reader.rewind()

    val companyDetailFields = CompanyDetailFieldsAdapter.fromJson(reader, customScalarAdapters)

    reader.rewind()
    val reservationEligibilityFields = ReservationEligibilityAdapter.fromJson(reader, customScalarAdapters)

    // missingField throws, so a null here ends parsing. Past these five checks, the required
    // values are known to be non-null when they reach the constructor. The checks catch keys that
    // never set their variable inside the loop.
    if (__typename == null) {
      missingField(reader, "__typename")
    }

    if (hotelId == null) {
      missingField(reader, "hotelId")
    }

    if (confirmationId == null) {
      missingField(reader, "confirmationId")
    }

    if (status == null) {
      missingField(reader, "status")
    }

    if (checkInStatus == null) {
      missingField(reader, "checkInStatus")
    }

    // The local paymentDetailField is passed on as paymentDetailFields; every other value keeps
    // its name.
    return RemoveRoomMutation.RemoveRoomById(
      __typename = __typename,
      cartId = cartId,
      hotelId = hotelId,
      checkInDate = checkInDate,
      checkOutDate = checkOutDate,
      confirmationId = confirmationId,
      groupId = groupId,
      specialRequests = specialRequests,
      status = status,
      checkInStatus = checkInStatus,
      reservationChargesFields = reservationChargesFields,
      reservationPolicyFields = reservationPolicyFields,
      paymentDetailFields = paymentDetailField,
      guestDetailFields = guestDetailFields,
      generalHotelDataFields = generalHotelDataFields,
    taxesAndFees = taxesAndFees,
    ratePlanDetail = ratePlanDetail,
    companyDetailFields = companyDetailFields,
    reservationEligibilityFields = reservationEligibilityFields
    )
  }

  /**
   * Scalars go out in RESPONSE_NAMES order, each under its own name. Each field uses the same one
   * of StringAdapter and NullableStringAdapter here as in fromJson, so a change on one side needs the same
   * change on the other.
   */
  override fun toJson(
    writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
    value: RemoveRoomMutation.RemoveRoomById
  ) {
    // Only name and value pairs are written here, with no beginObject or endObject, so the caller
    // must already have an object open.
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

    writer.name("confirmationId")
    StringAdapter.toJson(writer, customScalarAdapters, value.confirmationId)

    writer.name("groupId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.groupId)

    writer.name("specialRequests")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.specialRequests)

    writer.name("status")
    StringAdapter.toJson(writer, customScalarAdapters, value.status)

    writer.name("checkInStatus")
    // checkInStatus is always written, in line with the required check in fromJson.
    TextEnumAdapter.toJson(writer,customScalarAdapters,value.checkInStatus)

    // No key name is written before the fragment adapters. Each one adds its own keys directly
    // into this object.
    ReservationChargesAdapter.toJson(writer,customScalarAdapters,value.reservationChargesFields)
    ReservationDataAdapter.toJson(writer,customScalarAdapters,value.reservationPolicyFields)
    PaymentDataAdapter.toJson(writer,customScalarAdapters,value.paymentDetailFields)
    GuestDetailsAdapter.toJson(writer,customScalarAdapters, value.guestDetailFields)
    HotelDataAdapter.toJson(writer,customScalarAdapters,value.generalHotelDataFields)
    TaxesAndFeesAdapter.toJson(writer,customScalarAdapters,value.taxesAndFees)
    RatePlanDetailAdapter.toJson(writer,customScalarAdapters,value.ratePlanDetail)
    CompanyDetailFieldsAdapter.toJson(writer,customScalarAdapters,value.companyDetailFields)
    ReservationEligibilityAdapter.toJson(writer,customScalarAdapters,value.reservationEligibilityFields)


  }
}
