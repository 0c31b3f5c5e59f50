package app.hotel.graphql

object CancellationPolicyAdapter2 : qx.a_2<HotelRoomRateFields.CancellationPolicy> {
    private val RESPONSE_NAMES = listOf(
        "freeCancellation",
        "cancellationDeadline",
        "shortDescription",
        "longDescription"
    )

    /**
     * Fields may come in any order. A repeated field overwrites the earlier value, and any index
     * outside 0..3 ends the loop.
     */
    public override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2):
            HotelRoomRateFields.CancellationPolicy {
        var freeCancellation: Boolean? = null
        var cancellationDeadline: String? = null
        var shortDescription: String? = null
        var longDescription: String? = null
        while(true) {
            val response = reader.o1(RESPONSE_NAMES)
            when (response) {
                0 -> freeCancellation = qx.b_2.l.a(reader, customScalarAdapters)
                1 -> cancellationDeadline = qx.b_2.i.a(reader, customScalarAdapters)
                2 -> shortDescription = qx.b_2.i.a(reader, customScalarAdapters)
                3 -> longDescription = qx.b_2.i.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // All four fields are nullable, so a response missing any of them still builds a
        // CancellationPolicy, with nulls in those places.
        return HotelRoomRateFields.CancellationPolicy(freeCancellation, cancellationDeadline, shortDescription, longDescription)
    }

    public override fun b(
        writer: ux.g_2,
        customScalarAdapters: qx.k_2,
        value: HotelRoomRateFields.CancellationPolicy
    ) {
        // Writes every field, null ones included, in RESPONSE_NAMES order.
        writer.A0("freeCancellation")
        qx.b_2.l.b(writer, customScalarAdapters, value.freeCancellation)
        writer.A0("cancellationDeadline")
        qx.b_2.i.b(writer, customScalarAdapters, value.cancellationDeadline)
        writer.A0("shortDescription")
        qx.b_2.i.b(writer, customScalarAdapters, value.shortDescription)
        writer.A0("longDescription")
        qx.b_2.i.b(writer, customScalarAdapters, value.longDescription)
    }
}
