/*
 * Converts the commitShoppingCart object of UpdateReservationMutation's response between JSON and
 * UpdateReservationMutation.CommitShoppingCart. fromJson makes two passes over one JSON object.
 * First, a loop pulls the fourteen plain fields by their index in RESPONSE_KEYS. Then the reader
 * is rewound once for each of the eight fragment adapters, so each reads its own fields from that
 * same object. toJson writes the plain fields, then the fragments' fields, into that one object.
 * Taxes and fees go through TaxAdapter and FeeAdapter, wrapped so that both the list and each item
 * may be null.
 */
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
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters

/**
 * Keeps no state between calls: its only field is the fixed key list, and fromJson holds
 * everything else in locals.
 */
internal object BookingAdapter : Adapter<UpdateReservationMutation.CommitShoppingCart> {
    /**
     * Order matters here: selectName returns a name's index in this list, and the when branches in
     * fromJson are numbered by that index. Adding or moving a key means renumbering those
     * branches. Fragment fields are not listed because the fragment adapters read them after a
     * rewind.
     */
    private val RESPONSE_KEYS = listOf("__typename", "confirmationId", "hotelId", "checkInDate", "checkOutDate", "cartId", "ratePlanCode", "specialRequests", "status", "taxes", "fees", "bookingDateTime", "checkInStatus", "cancellationId")

    /**
     * Every local starts as null so that a key absent from the JSON can be detected after the
     * loop. Six of them are required and are checked with missingField before the result is built.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateReservationMutation.CommitShoppingCart {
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
        // The eight fragment results are filled only after the key loop, each one after its own
        // rewind.
        var guestDetailFields: GuestDetailFields? = null
        var reservationChargesFields: ReservationChargesFields? = null
        var reservationPolicyFields: ReservationPolicyFields? = null
        var paymentDetailFields: PaymentDetailFields? = null
        var generalHotelDataFields: GeneralHotelDataFields? = null
        var hotelRatePlanBaseDetails: HotelRatePlanBaseDetails? = null
        var companyDetailFields: CompanyDetailFields? = null
        var reservationEligibilityFields: ReservationEligibilityFields? = null
      // Keys may arrive in any order because each is matched by name, not position. The loop ends
      // on any selectName result outside 0..13.
      while(true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        // Required fields (branches 0, 1, 2, 6, 8 and 12) use non-null adapters. The optional
        // strings use NullableStringAdapter, so a JSON null there just leaves the field null.
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)

        1 -> confirmationId = StringAdapter.fromJson(reader, customScalarAdapters)

        2 -> hotelId = StringAdapter.fromJson(reader, customScalarAdapters)

        3 -> checkInDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)

        4 -> checkOutDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)

        5 -> cartId = NullableStringAdapter.fromJson(reader, customScalarAdapters)

        6 -> ratePlanCode = StringAdapter.fromJson(reader, customScalarAdapters)

        7 -> specialRequests = NullableStringAdapter.fromJson(reader, customScalarAdapters)

        8 -> status = StringAdapter.fromJson(reader, customScalarAdapters)

        // The same adapter chain is used in toJson. Changing one side without the other breaks reading
        // back what was written.
        9 -> taxes = TaxAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)

        // Example: "fees": null gives fees == null, while "fees": [null, {…}] gives a two-item
        // list whose first item is null. obj(true) buffers each item so that FeeAdapter can rewind
        // inside it.
        10 -> fees = FeeAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)

        11 -> bookingDateTime = NullableStringAdapter.fromJson(reader, customScalarAdapters)

        // The text value is turned into a CheckInStatus2 by TextEnumAdapter, and checkInStatus is
        // one of the required fields checked below.
        12 -> checkInStatus = TextEnumAdapter.fromJson(reader, customScalarAdapters)

        13 -> cancellationId = NullableStringAdapter.fromJson(reader, customScalarAdapters)

        else -> break
      }
      }
      // Each fragment is read again from the start of the same object
      reader.rewind()
      // Without the rewind just before each call, a fragment adapter would start where the
      // previous read stopped, at the end of the object, and would find none of its fields.
      guestDetailFields = GuestDetailsAdapter.fromJson(reader, customScalarAdapters)
      reader.rewind()
      reservationChargesFields = ReservationChargesAdapter.fromJson(reader, customScalarAdapters)
      reader.rewind()
      // ReservationDataAdapter fills reservationPolicyFields, and toJson writes that same field
      // back through ReservationDataAdapter, so both directions keep this pairing.
      reservationPolicyFields = ReservationDataAdapter.fromJson(reader, customScalarAdapters)
      reader.rewind()
      paymentDetailFields = PaymentDataAdapter.fromJson(reader, customScalarAdapters)
      reader.rewind()
      generalHotelDataFields = HotelDataAdapter.fromJson(reader, customScalarAdapters)
      reader.rewind()
      hotelRatePlanBaseDetails = RatePlanAdapter3.fromJson(reader, customScalarAdapters)
      reader.rewind()
      companyDetailFields = CompanyDetailFieldsAdapter.fromJson(reader, customScalarAdapters)
      reader.rewind()
      reservationEligibilityFields = ReservationEligibilityAdapter.fromJson(reader, customScalarAdapters)
      // These checks run only after all fragment reads, so any error from a fragment adapter is
      // raised first. missingField throws, which is what lets these locals be passed as non-null
      // below.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      if (confirmationId == null) {
        missingField(reader, "confirmationId")
      }
      if (hotelId == null) {
        missingField(reader, "hotelId")
      }
      if (ratePlanCode == null) {
        missingField(reader, "ratePlanCode")
      }
      if (status == null) {
        missingField(reader, "status")
      }
      if (checkInStatus == null) {
        missingField(reader, "checkInStatus")
      }
      // The eight fragment results are passed on without null checks, exactly as their adapters
      // returned them.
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
     * Keys are written in RESPONSE_KEYS order, though fromJson does not rely on that order. Null
     * optional fields are written as explicit nulls rather than left out, so every plain key
     * appears in the output.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: UpdateReservationMutation.CommitShoppingCart) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("confirmationId")
      StringAdapter.toJson(writer, customScalarAdapters, value.confirmationId)
      writer.name("hotelId")
      StringAdapter.toJson(writer, customScalarAdapters, value.hotelId)
      writer.name("checkInDate")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.checkInDate)
      writer.name("checkOutDate")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.checkOutDate)
      writer.name("cartId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.cartId)
      writer.name("ratePlanCode")
      StringAdapter.toJson(writer, customScalarAdapters, value.ratePlanCode)
      writer.name("specialRequests")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.specialRequests)
      writer.name("status")
      StringAdapter.toJson(writer, customScalarAdapters, value.status)
      writer.name("taxes")
      // This chain mirrors fromJson: a null taxes list is written as JSON null, and a null item
      // inside it as a null array element.
      TaxAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.taxes)
      writer.name("fees")
      FeeAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.fees)
      writer.name("bookingDateTime")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.bookingDateTime)
      writer.name("checkInStatus")
      TextEnumAdapter.toJson(writer, customScalarAdapters, value.checkInStatus)
      writer.name("cancellationId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.cancellationId)
      // Fragments are written with no key of their own, so their fields land directly inside this
      // object. This matches how fromJson reads each fragment from the same object.
      GuestDetailsAdapter.toJson(writer, customScalarAdapters, value.guestDetailFields)
      ReservationChargesAdapter.toJson(writer, customScalarAdapters, value.reservationChargesFields)
      ReservationDataAdapter.toJson(writer, customScalarAdapters, value.reservationPolicyFields)
      PaymentDataAdapter.toJson(writer, customScalarAdapters, value.paymentDetailFields)
      HotelDataAdapter.toJson(writer, customScalarAdapters, value.generalHotelDataFields)
      RatePlanAdapter3.toJson(writer, customScalarAdapters, value.hotelRatePlanBaseDetails)
      CompanyDetailFieldsAdapter.toJson(writer, customScalarAdapters, value.companyDetailFields)
      ReservationEligibilityAdapter.toJson(writer, customScalarAdapters, value.reservationEligibilityFields)
    }
}
