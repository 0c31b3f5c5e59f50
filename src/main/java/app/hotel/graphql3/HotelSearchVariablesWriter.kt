package app.hotel.graphql3

import app.hotel.images.HotelLowestRateQuery
import qx.a0_2
import qx.b_2
import qx.k_2
import ux.g_2

object HotelSearchVariablesWriter {

    fun writeVariables(
        writer: g_2,
        value: HotelLowestRateQuery,
        customScalarAdapters: k_2,
        withDefaultValues: Boolean,
    ) {
        // The first six variables are written on every call, whatever their values.
        writer.A0("hotelCodes")
        b_2.a(b_2.a).b(writer, customScalarAdapters, value.hotelCodes)
        writer.A0("adults")
        b_2.b.b(writer, customScalarAdapters, value.adults)
        writer.A0("minors")
        b_2.b.b(writer, customScalarAdapters, value.minors)
        writer.A0("rooms")
        b_2.b.b(writer, customScalarAdapters, value.rooms)
        writer.A0("checkInDate")
        b_2.a.b(writer, customScalarAdapters, value.checkInDate)
        writer.A0("checkOutDate")
        b_2.a.b(writer, customScalarAdapters, value.checkOutDate)
        // ratePlanCodes and ratePlanCategories are written only when they are a0_2.c_2. For any
        // other a0_2 value the key is left out entirely.
        if (value.ratePlanCodes is a0_2.c_2) {
            writer.A0("ratePlanCodes")
            b_2.e(b_2.b(b_2.a(b_2.i)))
                .b(writer, customScalarAdapters, value.ratePlanCodes)
        }
        if (value.ratePlanCategories is a0_2.c_2) {
            writer.A0("ratePlanCategories")
            b_2.e(b_2.b(b_2.a(b_2.a)))
                .b(writer, customScalarAdapters, value.ratePlanCategories)
        }
    }
}
