package app.graphql.adapter4

import app.hotel4.FetchHotelQuery

object HotelCodeVariablesAdapter {
    /**
     * hotelCode is the only variable and is written on every call.
     */
    fun writeVariables(writer: ux.g_2, value: FetchHotelQuery, customScalarAdapters: qx.k_2, withDefaultValues: Boolean) {
        writer.A0("hotelCode")
        qx.b_2.a.b(writer, customScalarAdapters, value.hotelCode)
    }
}
