/*
 * Converts the cancelReservation result object between JSON and
 * CancelReservationMutation.CancelReservation. Reading happens in two phases. One pass picks out
 * the seven own fields by name, and the nested companyDetails and ratePlan objects go to
 * CompanyIdAdapter and RatePlanAdapter. The reader is then rewound so that GuestDetailsAdapter and
 * HotelDataAdapter can each read the same object again for their own fields. Writing mirrors this:
 * the own fields come first, then the two adapters add theirs to the same JSON object.
 */
package app.reservation.adapter

import app.hotel.graphql.GeneralHotelDataFields
import app.hotel.graphql.GuestDetailFields
import app.hotel.graphql.GuestDetailsAdapter
import app.hotel.graphql.HotelDataAdapter
import cancelreservation.CancelReservationMutation
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

internal object CancellationResultAdapter : Adapter<CancelReservationMutation.CancelReservation> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): CancelReservationMutation.CancelReservation {
        // Every field starts null so the code can tell which keys arrived. Only __typename and
        // cancelled are required at the end.
        var __typename: String? = null
        var cancelled: Boolean? = null
        var cancellationId: String? = null
        var checkInDate: String? = null
        var checkOutDate: String? = null
        var companyDetails: CancelReservationMutation.CompanyDetails? = null
        var ratePlan: CancelReservationMutation.RatePlan? = null
        var _guestDetailFields: GuestDetailFields? = null
        var _generalHotelDataFields: GeneralHotelDataFields? = null

        // Each pass selects the next known key and reads its value. For example, a checkInDate key
        // gives index 3 and is read as a nullable string. Any index outside 0 to 6 ends the loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> cancelled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                2 -> cancellationId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> checkInDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> checkOutDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> companyDetails = CompanyIdAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                6 -> ratePlan = RatePlanAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The loop has used up the object, so the reader must go back to its start before another
        // adapter reads it. This works only because callers wrap this adapter in obj(true). The
        // second rewind is needed for the same reason after GuestDetailsAdapter.
        reader.rewind()
        _guestDetailFields = GuestDetailsAdapter.fromJson(reader, customScalarAdapters)
        reader.rewind()
        _generalHotelDataFields = HotelDataAdapter.fromJson(reader, customScalarAdapters)
        // Required fields are checked only after both rewinds. A missing __typename or cancelled
        // makes missingField raise an error naming that field, while the five nullable own fields
        // may stay null.
        return CancelReservationMutation.CancelReservation(
            __typename = __typename ?: missingField(reader, "__typename"),
            cancelled = cancelled ?: missingField(reader, "cancelled"),
            cancellationId = cancellationId,
            checkInDate = checkInDate,
            checkOutDate = checkOutDate,
            companyDetails = companyDetails,
            ratePlan = ratePlan,
            guestDetailFields = _guestDetailFields,
            generalHotelDataFields = _generalHotelDataFields,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CancelReservationMutation.CancelReservation,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("cancelled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.cancelled)
        writer.name("cancellationId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.cancellationId)
        writer.name("checkInDate")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.checkInDate)
        writer.name("checkOutDate")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.checkOutDate)
        writer.name("companyDetails")
        CompanyIdAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.companyDetails)
        writer.name("ratePlan")
        RatePlanAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.ratePlan)
        // No name is written for these two groups. Their fields go straight into the current
        // object after ratePlan, so the output is one flat object.
        GuestDetailsAdapter.toJson(writer, customScalarAdapters, value.guestDetailFields)
        HotelDataAdapter.toJson(writer, customScalarAdapters, value.generalHotelDataFields)
    }

    /**
     * Positions here are the indexes the when branches above test.
     */
    private val RESPONSE_NAMES = listOf("__typename", "cancelled", "cancellationId", "checkInDate", "checkOutDate", "companyDetails", "ratePlan")
}
