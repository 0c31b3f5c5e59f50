package app.hotel.adapter

import app.hotels.BasicHotelSummariesQuery

/**
 * Adapter for the variables, writes the hotel ids.
 */

@Suppress("UNUSED")
object SearchVariablesAdapter {
    fun writeVariables(
        writer: ux.g_2,
        value: BasicHotelSummariesQuery,
        customScalarAdapters: qx.k_2,
        withDefaultValues: Boolean
    ) {
        // Only hotelIds is written, whatever withDefaultValues is, wrapped as qx.b_2.a(qx.b_2.a).
        writer.A0("hotelIds")
        qx.b_2.a(qx.b_2.a).b(
            writer,
            customScalarAdapters,
            value.hotelIds,
        )
    }
}
