package app.hotel.adapter

import app.hotels.HotelImagesQuery

/**
 * Adapter for the variables, writes the hotel ids.
 */

@Suppress("UNUSED")
object HotelSummaryVariablesAdapter {
    fun writeVariables(
        writer: ux.g_2,
        value: HotelImagesQuery,
        customScalarAdapters: qx.k_2,
        withDefaultValues: Boolean
    ) {
        writer.A0("hotelIds")
        qx.b_2.a(qx.b_2.a).b(
            writer,
            customScalarAdapters,
            value.hotelIds,
        )
    }
}
