/*
 * Maps the cart returned by the creation mutation between JSON and
 * CreateShoppingCartMutation.CreateShoppingCart. fromJson reads eleven scalar fields by name, then
 * rewinds before each of nine fragment adapters, ending with RatePlanAdapter3. After that it
 * checks five required scalars. The rewinds rely on the buffered reader that
 * CreateShoppingCartMutationAdapter supplies through obj(true). toJson mirrors this, writing the
 * scalars in list order and then the fragments in the order fromJson reads them, all into one
 * object.
 */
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
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object ShoppingCartAdapter : Adapter<CreateShoppingCartMutation.CreateShoppingCart> {
  /**
   * These indices differ from FetchedShoppingCartAdapter's list: here "cartId" is 1 and "hotelId"
   * is 2, and "gpmOrderId" at 7 has no counterpart there. The when branches below must therefore
   * follow this list alone.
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

  /**
   * The reader must already be inside the cart object, because no beginObject is called here. It
   * must also support rewind for the fragment reads.
   */
  @Suppress("NAME_SHADOWING")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CreateShoppingCartMutation.CreateShoppingCart {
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

    // Any selectName result outside 0..10 ends the loop through the labelled break.
    reader@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        // cartId and gpmOrderId use NullableStringAdapter, like the dates, groupId and
        // specialRequests, and may stay null. The StringAdapter fields are the ones missingField
        // verifies below.
        1 -> cartId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> hotelId = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> ratePlanCode = StringAdapter.fromJson(reader, customScalarAdapters)
        4 -> checkInDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> checkOutDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> confirmationId = StringAdapter.fromJson(reader, customScalarAdapters)
        7 -> gpmOrderId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        8 -> groupId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        9 -> specialRequests = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        10 -> status = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@reader
      }
    }
    // Each fragment is read again from the start of the same object.
    reader.rewind()
    // ReservationDataAdapter runs before ReservationChargesAdapter here, the reverse of
    // FetchedShoppingCartAdapter. Since every fragment read starts after a rewind, the order
    // decides only which adapter leaves the reader position that the checks see.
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

    val reservationEligibilityFields = ReservationEligibilityAdapter.fromJson(reader, customScalarAdapters)
    reader.rewind()

    // No reader.rewind() follows this last fragment, so the checks below receive the reader as this
    // read left it.
    val hotelRatePlanBaseDetails = RatePlanAdapter3.fromJson(reader, customScalarAdapters)

    // missingField throws with the reader's path, so a missing required scalar is reported only
    // after all nine fragment reads have run. For example, an object lacking only "confirmationId"
    // passes the typename, hotelId and ratePlanCode checks and fails at confirmationId. If a
    // fragment adapter throws first, that error is what the caller sees.
    if (typename == null) {
      missingField(reader, "__typename")
    }
    if (hotelId == null) {
      missingField(reader, "hotelId")
    }
    if (ratePlanCode == null) {
      missingField(reader, "ratePlanCode")
    }
    if (confirmationId == null) {
      missingField(reader, "confirmationId")
    }
    if (status == null) {
      missingField(reader, "status")
    }
    // The result carries hotelRatePlanBaseDetails where the fetched cart carries
    // guestDetailFields, so changes copied between the two adapters must account for that
    // difference.
    return CreateShoppingCartMutation.CreateShoppingCart(
      __typename = typename,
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
   * No beginObject or endObject is written here; the obj(true) wrapper in
   * CreateShoppingCartMutationAdapter opens and closes the object around this call.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CreateShoppingCartMutation.CreateShoppingCart
  ) {
    // Names are written in RESPONSE_NAMES order. A null NullableStringAdapter field is written as
    // JSON null, while the StringAdapter fields must be non-null.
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
    writer.name("gpmOrderId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.gpmOrderId)
    writer.name("groupId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.groupId)
    writer.name("specialRequests")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.specialRequests)
    writer.name("status")
    StringAdapter.toJson(writer, customScalarAdapters, value.status)

    // No writer.name call comes before the fragment adapters. Each one gets this same writer,
    // matching fromJson, which reads every fragment from this object itself.
    ReservationDataAdapter.toJson(writer, customScalarAdapters, value.reservationPolicyFields)
    ReservationChargesAdapter.toJson(writer, customScalarAdapters, value.reservationChargesFields)
    PaymentDataAdapter.toJson(writer, customScalarAdapters, value.paymentDetailFields)
    HotelDataAdapter.toJson(writer, customScalarAdapters, value.generalHotelDataFields)
    TaxesAndFeesAdapter.toJson(writer, customScalarAdapters, value.taxesAndFees)
    RatePlanDetailAdapter.toJson(writer, customScalarAdapters, value.ratePlanDetail)
    CompanyDetailFieldsAdapter.toJson(writer, customScalarAdapters, value.companyDetailFields)
    ReservationEligibilityAdapter.toJson(writer, customScalarAdapters, value.reservationEligibilityFields)
    // RatePlanAdapter3 writes last, matching its place as the final fragment read in fromJson.
    RatePlanAdapter3.toJson(writer, customScalarAdapters, value.hotelRatePlanBaseDetails)

  }
}
