package app.graphql.adapters

import booking.request.CheckInStatus2
import app.graphql.adapter.TextEnumAdapter
import app.hotel.graphql.CompanyDetailFields
import app.hotel.graphql.CompanyDetailFieldsAdapter
import app.hotel.graphql.GeneralHotelDataFields
import app.hotel.graphql.GuestDetailFields
import app.hotel.graphql.GuestDetailsAdapter
import app.hotel.graphql.HotelDataAdapter
import app.hotel.graphql.HotelRatePlanBaseDetails
import app.hotel.graphql.PaymentDataAdapter
import app.hotel.graphql.PaymentDetailFields
import app.hotel.graphql.RatePlanAdapter3
import app.hotel.graphql.ReservationChargesAdapter
import app.hotel.graphql.ReservationChargesFields
import app.hotel.graphql.ReservationDataAdapter
import app.hotel.graphql.ReservationEligibilityAdapter
import app.hotel.graphql.ReservationEligibilityFields
import app.hotel.graphql.ReservationPolicyFields
import app.hotel.query2.UpdateReservationMutation
import qx.a_2
import qx.b_2
import qx.f_2
import qx.k_2

/**
 * Reads and writes the commitShoppingCart object of UpdateReservationMutation: fourteen named
 * fields followed by eight fragments that share the same JSON object.
 */
internal object BookingAdapter : a_2<UpdateReservationMutation.CommitShoppingCart> {
    /**
     * A key's position in this list is its branch number in the read loop, so 0 is __typename and
     * 13 is cancellationId. Inserting or reordering a key shifts every later branch.
     */
    private val RESPONSE_KEYS = listOf("__typename", "confirmationId", "hotelId", "checkInDate", "checkOutDate", "cartId", "ratePlanCode", "specialRequests", "status", "taxes", "fees", "bookingDateTime", "checkInStatus", "cancellationId")

    /**
     * Every field starts null, so a key absent from the response leaves its value null rather than
     * stopping the loop.
     */
    override fun a(reader: ux.f_2, customScalarAdapters: k_2): UpdateReservationMutation.CommitShoppingCart {
        var __typename: String? = null
        var confirmationId: String? = null
        var hotelId: String? = null
        var checkInDate: String? = null
        var checkOutDate: String? = null
        var cartId: String? = null
        var ratePlanCode: String? = null
        var specialRequests: String? = null
        var status: String? = null
        var taxes: List<UpdateReservationMutation.Tax?>? = null
        var fees: List<UpdateReservationMutation.Fee?>? = null
        var bookingDateTime: String? = null
        var checkInStatus: CheckInStatus2? = null
        var cancellationId: String? = null
        var guestDetailFields: GuestDetailFields? = null
        var reservationChargesFields: ReservationChargesFields? = null
        var reservationPolicyFields: ReservationPolicyFields? = null
        var paymentDetailFields: PaymentDetailFields? = null
        var generalHotelDataFields: GeneralHotelDataFields? = null
        var hotelRatePlanBaseDetails: HotelRatePlanBaseDetails? = null
        var companyDetailFields: CompanyDetailFields? = null
        var reservationEligibilityFields: ReservationEligibilityFields? = null
      while(true) {
      // Any result other than 0 to 13 ends the loop, and the fragments are read only after that.
      when (reader.o1(RESPONSE_KEYS)) {
        0 -> __typename = b_2.a.a(reader, customScalarAdapters)

        1 -> confirmationId = b_2.a.a(reader, customScalarAdapters)

        2 -> hotelId = b_2.a.a(reader, customScalarAdapters)

        3 -> checkInDate = b_2.i.a(reader, customScalarAdapters)

        4 -> checkOutDate = b_2.i.a(reader, customScalarAdapters)

        5 -> cartId = b_2.i.a(reader, customScalarAdapters)

        6 -> ratePlanCode = b_2.a.a(reader, customScalarAdapters)

        7 -> specialRequests = b_2.i.a(reader, customScalarAdapters)

        8 -> status = b_2.a.a(reader, customScalarAdapters)

        // The same adapter chain is used in b. Changing one side without the other breaks reading
        // back what was written.
        9 -> taxes = b_2.b(b_2.a(b_2.b(b_2.c(TaxAdapter, true)))).a(reader, customScalarAdapters)

        10 -> fees = b_2.b(b_2.a(b_2.b(b_2.c(FeeAdapter, true)))).a(reader, customScalarAdapters)

        11 -> bookingDateTime = b_2.i.a(reader, customScalarAdapters)

        12 -> checkInStatus = TextEnumAdapter.a(reader, customScalarAdapters)

        13 -> cancellationId = b_2.i.a(reader, customScalarAdapters)

        else -> break
      }
      }
      // Each fragment is read again from the start of the same object
      reader.q()
      // Fragment results are not checked for null here. Only the named fields below are checked.
      guestDetailFields = GuestDetailsAdapter.a(reader, customScalarAdapters)
      reader.q()
      reservationChargesFields = ReservationChargesAdapter.a(reader, customScalarAdapters)
      reader.q()
      reservationPolicyFields = ReservationDataAdapter.a(reader, customScalarAdapters)
      reader.q()
      paymentDetailFields = PaymentDataAdapter.a(reader, customScalarAdapters)
      reader.q()
      generalHotelDataFields = HotelDataAdapter.a(reader, customScalarAdapters)
      reader.q()
      hotelRatePlanBaseDetails = RatePlanAdapter3.a(reader, customScalarAdapters)
      reader.q()
      companyDetailFields = CompanyDetailFieldsAdapter.a(reader, customScalarAdapters)
      reader.q()
      reservationEligibilityFields = ReservationEligibilityAdapter.a(reader, customScalarAdapters)
      // Only these six fields are checked. The dates, cartId, specialRequests, taxes, fees,
      // bookingDateTime and cancellationId may stay null. The checks run only after all eight
      // fragments have been read.
      if (__typename == null) {
        f_2.a(reader, "__typename")
      }
      if (confirmationId == null) {
        f_2.a(reader, "confirmationId")
      }
      if (hotelId == null) {
        f_2.a(reader, "hotelId")
      }
      if (ratePlanCode == null) {
        f_2.a(reader, "ratePlanCode")
      }
      if (status == null) {
        f_2.a(reader, "status")
      }
      if (checkInStatus == null) {
        f_2.a(reader, "checkInStatus")
      }
      return UpdateReservationMutation.CommitShoppingCart(
        __typename = __typename,
        confirmationId = confirmationId,
        hotelId = hotelId,
        checkInDate = checkInDate,
        checkOutDate = checkOutDate,
        cartId = cartId,
        ratePlanCode = ratePlanCode,
        specialRequests = specialRequests,
        status = status,
        taxes = taxes,
        fees = fees,
        bookingDateTime = bookingDateTime,
        checkInStatus = checkInStatus,
        cancellationId = cancellationId,
        guestDetailFields = guestDetailFields,
        reservationChargesFields = reservationChargesFields,
        reservationPolicyFields = reservationPolicyFields,
        paymentDetailFields = paymentDetailFields,
        generalHotelDataFields = generalHotelDataFields,
        hotelRatePlanBaseDetails = hotelRatePlanBaseDetails,
        companyDetailFields = companyDetailFields,
        reservationEligibilityFields = reservationEligibilityFields
      )

    }

    /**
     * Writes the named fields in RESPONSE_KEYS order, each with the same adapter that reads it,
     * then the fragments.
     */
    override fun b(writer: ux.g_2, customScalarAdapters: k_2, `value`: UpdateReservationMutation.CommitShoppingCart) {
      writer.A0("__typename")
      b_2.a.b(writer, customScalarAdapters, value.__typename)
      writer.A0("confirmationId")
      b_2.a.b(writer, customScalarAdapters, value.confirmationId)
      writer.A0("hotelId")
      b_2.a.b(writer, customScalarAdapters, value.hotelId)
      writer.A0("checkInDate")
      b_2.i.b(writer, customScalarAdapters, value.checkInDate)
      writer.A0("checkOutDate")
      b_2.i.b(writer, customScalarAdapters, value.checkOutDate)
      writer.A0("cartId")
      b_2.i.b(writer, customScalarAdapters, value.cartId)
      writer.A0("ratePlanCode")
      b_2.a.b(writer, customScalarAdapters, value.ratePlanCode)
      writer.A0("specialRequests")
      b_2.i.b(writer, customScalarAdapters, value.specialRequests)
      writer.A0("status")
      b_2.a.b(writer, customScalarAdapters, value.status)
      writer.A0("taxes")
      b_2.b(b_2.a(b_2.b(b_2.c(TaxAdapter, true)))).b(writer, customScalarAdapters, value.taxes)
      writer.A0("fees")
      b_2.b(b_2.a(b_2.b(b_2.c(FeeAdapter, true)))).b(writer, customScalarAdapters, value.fees)
      writer.A0("bookingDateTime")
      b_2.i.b(writer, customScalarAdapters, value.bookingDateTime)
      writer.A0("checkInStatus")
      TextEnumAdapter.b(writer, customScalarAdapters, value.checkInStatus)
      writer.A0("cancellationId")
      b_2.i.b(writer, customScalarAdapters, value.cancellationId)
      // Fragments are written with no key of their own, so their fields land directly inside this
      // object. This matches how a reads each fragment from the same object.
      GuestDetailsAdapter.b(writer, customScalarAdapters, value.guestDetailFields)
      ReservationChargesAdapter.b(writer, customScalarAdapters, value.reservationChargesFields)
      ReservationDataAdapter.b(writer, customScalarAdapters, value.reservationPolicyFields)
      PaymentDataAdapter.b(writer, customScalarAdapters, value.paymentDetailFields)
      HotelDataAdapter.b(writer, customScalarAdapters, value.generalHotelDataFields)
      RatePlanAdapter3.b(writer, customScalarAdapters, value.hotelRatePlanBaseDetails)
      CompanyDetailFieldsAdapter.b(writer, customScalarAdapters, value.companyDetailFields)
      ReservationEligibilityAdapter.b(writer, customScalarAdapters, value.reservationEligibilityFields)
    }
}
