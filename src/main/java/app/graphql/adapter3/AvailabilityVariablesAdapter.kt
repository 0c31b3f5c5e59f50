package app.graphql.adapter3

import app.hotel.roomrate.LandeVoQuery
import qx.a0_2
import qx.b_2
import qx.k_2
import ux.g_2

/**
 * Writes the query variables. Six are always written. The five optional ones are written only when
 * their value is an a0_2.c_2; otherwise the key is left out entirely.
 */
object AvailabilityVariablesAdapter {
    fun writeAvailabilityVariables(
        writer: g_2,
        value: LandeVoQuery,
        customScalarAdapters: k_2,
        withDefaultValues: Boolean
    ) {

        writer.A0("hotelCode")
        b_2.a.b(writer, customScalarAdapters, value.hotelCode)

        writer.A0("adults")
        // adults, minors and rooms share the same adapter, b_2.b.
        b_2.b.b(writer, customScalarAdapters, value.adults)

        writer.A0("minors")
        b_2.b.b(writer, customScalarAdapters, value.minors)

        writer.A0("rooms")
        b_2.b.b(writer, customScalarAdapters, value.rooms)

        writer.A0("checkInDate")
        b_2.a.b(writer, customScalarAdapters, value.checkInDate)

        writer.A0("checkOutDate")
        b_2.a.b(writer, customScalarAdapters, value.checkOutDate)

        if (value.clientFileId is a0_2.c_2) {
            writer.A0("clientFileId")
            b_2.e(b_2.i)
                .b(writer, customScalarAdapters, value.clientFileId)
        }

        if (value.ratePlanCodes is a0_2.c_2) {
            writer.A0("ratePlanCodes")
            b_2.e(
                b_2.b(b_2.a(b_2.i))
            ).b(writer, customScalarAdapters, value.ratePlanCodes)
        }

        // The elements here go through b_2.a, while ratePlanCodes uses b_2.i for its elements.
        if (value.ratePlanCategories is a0_2.c_2) {
            writer.A0("ratePlanCategories")
            b_2.e(
                b_2.b(b_2.a(b_2.a))
            ).b(writer, customScalarAdapters, value.ratePlanCategories)
        }

        // roomCodes has no a0_2.c_2 check and is always written, even though it sits among the
        // optional variables.
        writer.A0("roomCodes")
        b_2.a(b_2.a)
            .b(writer, customScalarAdapters, value.roomCodes)

        if (value.offerCode is a0_2.c_2) {
            writer.A0("offerCode")
            b_2.e(b_2.i)
                .b(writer, customScalarAdapters, value.offerCode)
        }

        if (value.couponCode is a0_2.c_2) {
            writer.A0("couponCode")
            b_2.e(b_2.i)
                .b(writer, customScalarAdapters, value.couponCode)
        }
    }
}
