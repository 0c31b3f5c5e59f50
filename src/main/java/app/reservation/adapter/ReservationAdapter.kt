/*
 * Converts the fetchReservation object of the reservation details query between JSON and
 * GetReservationDetailsQuery.FetchReservation. Reading first scans the object once for fifteen own
 * fields, handing each taxes and fees entry to TaxAdapter and FeeAdapter. It then rewinds before
 * each of nine other adapters, so every one reads the whole object from its start and returns its
 * own group of fields. Only after all reads are the required fields checked. Writing emits the
 * fifteen own fields, then lets the same nine adapters add theirs to the one JSON object, in the
 * same order as reading.
 */
package app.reservation.adapter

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
import app.hotel.graphql.ReservationPromotionAdapter
import app.hotel.graphql.UpsellPromotionFields
import booking.request.CheckInStatus2
import cancelreservation.GetReservationDetailsQuery
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

internal object ReservationAdapter : Adapter<GetReservationDetailsQuery.FetchReservation> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GetReservationDetailsQuery.FetchReservation {
        // Own fields start null so that absent keys can be detected at the end. Eight are
        // required, and the other seven may stay null.
        var __typename: String? = null
        var status: String? = null
        var cartId: String? = null
        var hotelId: String? = null
        var checkInDate: String? = null
        var checkOutDate: String? = null
        var checkInStatus: CheckInStatus2? = null
        var ratePlanCode: String? = null
        var cancellationId: String? = null
        var confirmationId: String? = null
        var specialRequests: String? = null
        var confirmed: Boolean? = null
        var cancelled: Boolean? = null
        var taxes: List<GetReservationDetailsQuery.Tax>? = null
        var fees: List<GetReservationDetailsQuery.Fee>? = null
        // These nine hold the groups filled by the other adapters after the rewinds. They are
        // passed on as read, without any missingField check.
        var _guestDetailFields: GuestDetailFields? = null
        var _paymentDetailFields: PaymentDetailFields? = null
        var _companyDetailFields: CompanyDetailFields? = null
        var _reservationPolicyFields: ReservationPolicyFields? = null
        var _generalHotelDataFields: GeneralHotelDataFields? = null
        var _reservationChargesFields: ReservationChargesFields? = null
        var _reservationEligibilityFields: ReservationEligibilityFields? = null
        var _hotelRatePlanBaseDetails: HotelRatePlanBaseDetails? = null
        var _upsellPromotionFields: UpsellPromotionFields? = null

        // Each pass selects the next known key, and its position in RESPONSE_NAMES picks the
        // branch. For example, hotelId is index 3 and is read as a non-null string. Any index
        // outside 0 to 14 leaves the loop, and a repeated key overwrites its earlier value.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {

                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> status = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> cartId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> hotelId = StringAdapter.fromJson(reader, customScalarAdapters)
                4 -> checkInDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> checkOutDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // Unlike the plain string fields around it, checkInStatus is turned into
                // CheckInStatus2 by TextEnumAdapter.
                6 -> checkInStatus = TextEnumAdapter.fromJson(reader, customScalarAdapters)
                7 -> ratePlanCode = StringAdapter.fromJson(reader, customScalarAdapters)
                8 -> cancellationId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                9 -> confirmationId = StringAdapter.fromJson(reader, customScalarAdapters)
                10 -> specialRequests = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                11 -> confirmed = BooleanAdapter.fromJson(reader, customScalarAdapters)
                12 -> cancelled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                // The list itself may be null, and each entry is read by TaxAdapter. TaxAdapter
                // rewinds, hence the true flag. An empty array gives an empty list, not null.
                13 -> taxes = TaxAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
                // Same layering as taxes, with each entry read by FeeAdapter.
                14 -> fees = FeeAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
                else -> break


            }
        }

        // The loop has used up the object, so each of the nine adapters below needs a rewind first
        // to read the object from its start. This depends on FetchReservationDataAdapter wrapping
        // this adapter in obj(true), which buffers the object. Dropping any single rewind would
        // make the next adapter start past fields it may need.
        reader.rewind()
        _guestDetailFields = GuestDetailsAdapter.fromJson(reader, customScalarAdapters)
        reader.rewind()
        _paymentDetailFields = PaymentDataAdapter.fromJson(reader, customScalarAdapters)
        reader.rewind()
        _companyDetailFields = CompanyDetailFieldsAdapter.fromJson(reader, customScalarAdapters)
        reader.rewind()
        _reservationPolicyFields = ReservationDataAdapter.fromJson(reader, customScalarAdapters)
        reader.rewind()
        _generalHotelDataFields = HotelDataAdapter.fromJson(reader, customScalarAdapters)
        reader.rewind()
        _reservationChargesFields = ReservationChargesAdapter.fromJson(reader, customScalarAdapters)
        reader.rewind()
        _reservationEligibilityFields = ReservationEligibilityAdapter.fromJson(reader, customScalarAdapters)
        reader.rewind()
        _hotelRatePlanBaseDetails = RatePlanAdapter3.fromJson(reader, customScalarAdapters)
        reader.rewind()
        _upsellPromotionFields = ReservationPromotionAdapter.fromJson(reader, customScalarAdapters)
        // Required fields are checked only now, after the rewinds. For example, a response without
        // ratePlanCode arrives here with ratePlanCode null, and missingField raises an error for
        // it. The seven nullable own fields and the nine groups pass through unchecked.
        return GetReservationDetailsQuery.FetchReservation(
            __typename = __typename ?: missingField(reader, "__typename"),
            status = status ?: missingField(reader, "status"),
            cartId = cartId,
            hotelId = hotelId ?: missingField(reader, "hotelId"),
            checkInDate = checkInDate,
            checkOutDate = checkOutDate,
            checkInStatus = checkInStatus ?: missingField(reader, "checkInStatus"),
            ratePlanCode = ratePlanCode ?: missingField(reader, "ratePlanCode"),
            cancellationId = cancellationId,
            confirmationId = confirmationId ?: missingField(reader, "confirmationId"),
            specialRequests = specialRequests,
            confirmed = confirmed ?: missingField(reader, "confirmed"),
            cancelled = cancelled ?: missingField(reader, "cancelled"),
            taxes = taxes,
            fees = fees,
            guestDetailFields = _guestDetailFields,
            paymentDetailFields = _paymentDetailFields,
            companyDetailFields = _companyDetailFields,
            reservationPolicyFields = _reservationPolicyFields,
            generalHotelDataFields = _generalHotelDataFields,
            reservationChargesFields = _reservationChargesFields,
            reservationEligibilityFields = _reservationEligibilityFields,
            hotelRatePlanBaseDetails = _hotelRatePlanBaseDetails,
            upsellPromotionFields = _upsellPromotionFields,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetReservationDetailsQuery.FetchReservation,
    ) {
        // Own fields are written in RESPONSE_NAMES order, each with the same adapter that reads
        // it.
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("status")
        StringAdapter.toJson(writer, customScalarAdapters, value.status)
        writer.name("cartId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.cartId)
        writer.name("hotelId")
        StringAdapter.toJson(writer, customScalarAdapters, value.hotelId)
        writer.name("checkInDate")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.checkInDate)
        writer.name("checkOutDate")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.checkOutDate)
        writer.name("checkInStatus")
        TextEnumAdapter.toJson(writer, customScalarAdapters, value.checkInStatus)
        writer.name("ratePlanCode")
        StringAdapter.toJson(writer, customScalarAdapters, value.ratePlanCode)
        writer.name("cancellationId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.cancellationId)
        writer.name("confirmationId")
        StringAdapter.toJson(writer, customScalarAdapters, value.confirmationId)
        writer.name("specialRequests")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.specialRequests)
        writer.name("confirmed")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.confirmed)
        writer.name("cancelled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.cancelled)
        writer.name("taxes")
        // These use the same wrappers as reading. A null list writes JSON null; otherwise the list
        // becomes an array whose entries TaxAdapter writes as objects.
        TaxAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.taxes)
        writer.name("fees")
        FeeAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.fees)
        // The nine other adapters write no name of their own. They add their fields straight into
        // this object after fees, in the same order as the reads above.
        GuestDetailsAdapter.toJson(writer, customScalarAdapters, value.guestDetailFields)
        PaymentDataAdapter.toJson(writer, customScalarAdapters, value.paymentDetailFields)
        CompanyDetailFieldsAdapter.toJson(writer, customScalarAdapters, value.companyDetailFields)
        ReservationDataAdapter.toJson(writer, customScalarAdapters, value.reservationPolicyFields)
        HotelDataAdapter.toJson(writer, customScalarAdapters, value.generalHotelDataFields)
        ReservationChargesAdapter.toJson(writer, customScalarAdapters, value.reservationChargesFields)
        ReservationEligibilityAdapter.toJson(writer, customScalarAdapters, value.reservationEligibilityFields)
        RatePlanAdapter3.toJson(writer, customScalarAdapters, value.hotelRatePlanBaseDetails)
        ReservationPromotionAdapter.toJson(writer, customScalarAdapters, value.upsellPromotionFields)
    }

    /**
     * There are fifteen names, one per own field. Each position is the index the when branches
     * test, so inserting a name means renumbering every branch after it.
     */
    private val RESPONSE_NAMES = listOf("__typename", "status", "cartId", "hotelId", "checkInDate", "checkOutDate", "checkInStatus", "ratePlanCode", "cancellationId", "confirmationId", "specialRequests", "confirmed", "cancelled", "taxes", "fees")
}
