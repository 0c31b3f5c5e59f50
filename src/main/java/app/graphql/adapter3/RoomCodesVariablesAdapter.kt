package app.graphql.adapter3

import app.hotel.roomrate.RoomInfoQuery
import qx.b_2
import qx.k_2
import ux.g_2

/**
 * Both variables are always written, with hotelCode first and then roomCodes.
 */
object RoomCodesVariablesAdapter {

    fun writeRoomCodesVariables(
        writer: g_2,
        value: RoomInfoQuery,
        customScalarAdapters: k_2,
        withDefaultValues: Boolean
    ) {
        writer.A0("hotelCode")
        b_2.a(b_2.a)
            .b(writer, customScalarAdapters, value.hotelCodes)

        writer.A0("roomCodes")
        b_2.a(b_2.a)
            .b(writer, customScalarAdapters, value.roomCodes)
    }
}
