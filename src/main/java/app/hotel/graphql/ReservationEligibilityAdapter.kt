package app.hotel.graphql

object ReservationEligibilityAdapter : qx.a_2<ReservationEligibilityFields> {
    private val RESPONSE_FIELDS = listOf(
    "reservationEligibility",
    )

    override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): ReservationEligibilityFields {
        var reservationEligibility: ReservationEligibilityFields.ReservationEligibility? = null
        while(true) {
            when (reader.o1(RESPONSE_FIELDS)) {
                // PaymentOptionsAdapter is wrapped by qx.b_2.d and then qx.b_2.b. There is no null
                // check afterwards, so the value may stay null.
                0 -> reservationEligibility = qx.b_2.b(qx.b_2.d(PaymentOptionsAdapter, false, 1, null)).a(reader, customScalarAdapters)
                else -> break
            }
        }

        return ReservationEligibilityFields(
            reservationEligibility = reservationEligibility,
        )
    }

    override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: ReservationEligibilityFields) {
        writer.A0("reservationEligibility")
        // This uses the same wrapped adapter as the reader, so writing and reading stay symmetric.
        qx.b_2.b(qx.b_2.d(PaymentOptionsAdapter, false, 1, null)).b(writer, customScalarAdapters, value.reservationEligibility)
    }
}
