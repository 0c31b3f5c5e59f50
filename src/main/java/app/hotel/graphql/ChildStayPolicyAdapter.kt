package app.hotel.graphql

object ChildStayPolicyAdapter : qx.a_2<HotelRatePlanDetailsFields.ChildStay> {
    private val RESPONSE_FIELDS = listOf(
    "childStayFree",
    "childStayFreeAge",
    )

    /**
     * There is no missing-field check here. Absent keys leave childStayFree and childStayFreeAge
     * as null.
     */
    override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): HotelRatePlanDetailsFields.ChildStay {
        var childStayFree: Boolean? = null
        var childStayFreeAge: Int? = null
        while(true) {
            when (reader.o1(RESPONSE_FIELDS)) {
                0 -> childStayFree = qx.b_2.l.a(reader, customScalarAdapters)
                1 -> childStayFreeAge = qx.b_2.k.a(reader, customScalarAdapters)
                else -> break
            }
        }

        return HotelRatePlanDetailsFields.ChildStay(
            childStayFree = childStayFree,
            childStayFreeAge = childStayFreeAge,
        )
    }

    /**
     * Both keys are always written, even when their values are null.
     */
    override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: HotelRatePlanDetailsFields.ChildStay) {
        writer.A0("childStayFree")
        qx.b_2.l.b(writer, customScalarAdapters, value.childStayFree)
        writer.A0("childStayFreeAge")
        qx.b_2.k.b(writer, customScalarAdapters, value.childStayFreeAge)
    }
}
