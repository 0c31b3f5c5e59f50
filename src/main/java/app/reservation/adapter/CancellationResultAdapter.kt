package app.reservation.adapter

import app.hotel.graphql.GeneralHotelDataFields
import app.hotel.graphql.GuestDetailFields
import app.hotel.graphql.GuestDetailsAdapter
import app.hotel.graphql.HotelDataAdapter
import cancelreservation.CancelReservationMutation
import qx.Adapter
import qx.Adapters
import qx.Assertions
import qx.CustomScalarAdapters
import ux.JsonReader
import ux.JsonWriter

/**
 * Reads and writes one cancelReservation result object. Its own fields are matched by name, then
 * the guest and hotel fragment fields are read from the same object in further passes.
 */
internal object CancellationResultAdapter : Adapter<CancelReservationMutation.CancelReservation> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): CancelReservationMutation.CancelReservation {
        var __typename: String? = null
        var cancelled: Boolean? = null
        var cancellationId: String? = null
        var checkInDate: String? = null
        var checkOutDate: String? = null
        var companyDetails: CancelReservationMutation.CompanyDetails? = null
        var ratePlan: CancelReservationMutation.RatePlan2? = null
        var _guestDetailFields: GuestDetailFields? = null
        var _generalHotelDataFields: GeneralHotelDataFields? = null

        while (true) {
            // Each branch number is the position of that name in RESPONSE_NAMES, so the two must
            // change together. Any other result ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> cancelled = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
                2 -> cancellationId = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> checkInDate = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> checkOutDate = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> companyDetails = Adapters.nullable(
                    Adapters.obj(CompanyIdAdapter),
                ).fromJson(reader, customScalarAdapters)
                6 -> ratePlan = Adapters.nullable(
                    Adapters.obj(RatePlanAdapter),
                ).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Each fragment adapter has to see this object from its first field again. Without the
        // rewind, HotelDataAdapter would start where GuestDetailsAdapter stopped.
        reader.rewind()
        _guestDetailFields = GuestDetailsAdapter.fromJson(reader, customScalarAdapters)
        reader.rewind()
        _generalHotelDataFields = HotelDataAdapter.fromJson(reader, customScalarAdapters)
        // Only __typename and cancelled are required, and missingField is raised if either never
        // appeared. The other fields stay null when absent or sent as null.
        return CancelReservationMutation.CancelReservation(
            __typename = __typename ?: Assertions.missingField(reader, "__typename"),
            cancelled = cancelled ?: Assertions.missingField(reader, "cancelled"),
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
        // Fields are written by name, so this order does not have to match RESPONSE_NAMES.
        writer.name("__typename")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("cancelled")
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.cancelled)
        writer.name("cancellationId")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.cancellationId)
        writer.name("checkInDate")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.checkInDate)
        writer.name("checkOutDate")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.checkOutDate)
        writer.name("companyDetails")
        Adapters.nullable(
            Adapters.obj(CompanyIdAdapter),
        ).toJson(writer, customScalarAdapters, value.companyDetails)
        writer.name("ratePlan")
        Adapters.nullable(
            Adapters.obj(RatePlanAdapter),
        ).toJson(writer, customScalarAdapters, value.ratePlan)
        // Fragment fields are written into this same object with no name of their own, so they sit
        // beside the fields above.
        GuestDetailsAdapter.toJson(writer, customScalarAdapters, value.guestDetailFields)
        HotelDataAdapter.toJson(writer, customScalarAdapters, value.generalHotelDataFields)
    }

    /**
     * The order fixes the branch numbers in fromJson. For example, "cancellationId" is 2 and
     * "ratePlan" is 6.
     */
    private val RESPONSE_NAMES = listOf("__typename", "cancelled", "cancellationId", "checkInDate", "checkOutDate", "companyDetails", "ratePlan")
}
