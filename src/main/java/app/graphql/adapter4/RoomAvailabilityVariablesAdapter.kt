package app.graphql.adapter4

import app.hotel4.RoomQueueQuery

object RoomAvailabilityVariablesAdapter {
    /**
     * Writes hotelId, roomCode, checkInDate, checkOutDate, adults and rooms on every call. The
     * other five variables are written only when they pass the check above them.
     */
    fun writeVariables(writer: ux.g_2, value: RoomQueueQuery, customScalarAdapters: qx.k_2, withDefaultValues: Boolean) {
        writer.A0("hotelId")
        qx.b_2.a.b(writer, customScalarAdapters, value.hotelId)
        writer.A0("roomCode")
        qx.b_2.a.b(writer, customScalarAdapters, value.roomCode)
        writer.A0("checkInDate")
        qx.b_2.a.b(writer, customScalarAdapters, value.checkInDate)
        writer.A0("checkOutDate")
        qx.b_2.a.b(writer, customScalarAdapters, value.checkOutDate)
        // Optional variables are only written when a value is present
        if (value.clientFileId is qx.a0_2.c_2<*>) {
            // The key write stays inside the branch, so a variable name is never written without
            // its value.
            writer.A0("clientFileId")
            qx.b_2.e(qx.b_2.i).b(writer, customScalarAdapters, value.clientFileId)
        }
        writer.A0("adults")
        qx.b_2.b.b(writer, customScalarAdapters, value.adults)
        if (value.minors is qx.a0_2.c_2<*>) {
            writer.A0("minors")
            qx.b_2.e(qx.b_2.k).b(writer, customScalarAdapters, value.minors)
        }
        if (value.ageOfMinors is qx.a0_2.c_2<*>) {
            writer.A0("ageOfMinors")
            qx.b_2.e(qx.b_2.b(qx.b_2.a(qx.b_2.b))).b(writer, customScalarAdapters, value.ageOfMinors)
        }
        // rooms and adults are written unconditionally, unlike minors and ageOfMinors.
        writer.A0("rooms")
        qx.b_2.b.b(writer, customScalarAdapters, value.rooms)
        if (value.ratePlanCategories is qx.a0_2.c_2<*>) {
            writer.A0("ratePlanCategories")
            qx.b_2.e(
                qx.b_2.b(
                    qx.b_2.a(
                        qx.b_2.i
                    )
                )
            ).b(writer, customScalarAdapters, value.ratePlanCategories)
        }
        if (value.ratePlanCodes is qx.a0_2.c_2<*>) {
            writer.A0("ratePlanCodes")
            qx.b_2.e(
                qx.b_2.b(
                    qx.b_2.a(
                        qx.b_2.i
                    )
                )
            ).b(writer, customScalarAdapters, value.ratePlanCodes)
        }
    }
}
