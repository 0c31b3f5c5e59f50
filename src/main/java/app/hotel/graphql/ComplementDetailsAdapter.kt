package app.hotel.graphql

/**
 * Each field is a nested object with its own adapter. A field the response omits stays null in
 * AvailabilityDetails.
 */
object ComplementDetailsAdapter : qx.a_2<ReservationChargesFields.AvailabilityDetails> {
    private val RESPONSE_NAMES = listOf(
        "rollAwayComplement",
        "cribComplement",
        "strikethroughDetails"
    )

    public override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2):
            ReservationChargesFields.AvailabilityDetails {
        var rollAwayComplement: ReservationChargesFields.RollAwayComplement? = null
        var cribComplement: ReservationChargesFields.CribComplement? = null
        var strikethroughDetails: ReservationChargesFields.StrikethroughDetails? = null
        while(true) {
            val response = reader.o1(RESPONSE_NAMES)
            when (response) {
                // This wrapper chain is rebuilt on every call and must match the one in b for the
                // same field, or written data won't read back.
                0 -> rollAwayComplement = qx.b_2.b(qx.b_2.c(TypedPaymentFieldsAdapter, true)).a(reader,
                        customScalarAdapters)
                1 -> cribComplement = qx.b_2.b(qx.b_2.c(TypedItemAdapter, true)).a(reader,
                        customScalarAdapters)
                2 -> strikethroughDetails = qx.b_2.b(qx.b_2.c(TypedLinkAdapter, true)).a(reader,
                        customScalarAdapters)
                else -> break
            }
        }
        return ReservationChargesFields.AvailabilityDetails(rollAwayComplement, cribComplement,
                strikethroughDetails)
    }

    public override fun b(
        writer: ux.g_2,
        customScalarAdapters: qx.k_2,
        value: ReservationChargesFields.AvailabilityDetails
    ) {
        // Field names and adapters mirror RESPONSE_NAMES and the read branches one for one.
        writer.A0("rollAwayComplement")
        qx.b_2.b(qx.b_2.c(TypedPaymentFieldsAdapter, true)).b(writer, customScalarAdapters,
                value.rollAwayComplement)
        writer.A0("cribComplement")
        qx.b_2.b(qx.b_2.c(TypedItemAdapter, true)).b(writer, customScalarAdapters, value.cribComplement)
        writer.A0("strikethroughDetails")
        qx.b_2.b(qx.b_2.c(TypedLinkAdapter, true)).b(writer, customScalarAdapters,
                value.strikethroughDetails)
    }
}
