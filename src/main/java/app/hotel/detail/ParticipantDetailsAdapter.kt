package app.hotel.detail

object ParticipantDetailsAdapter : qx.a_2<HotelSummaryFields.ParticipantDetails> {
    /**
     * There is a single name, so only index 0 assigns; any other result ends the loop.
     */
    private val RESPONSE_NAMES = listOf("directBillParticipant")

    override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): HotelSummaryFields.ParticipantDetails {
        var directBillParticipant: Boolean? = null
        while (true) {
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> directBillParticipant = qx.b_2.l.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // If the key is absent, directBillParticipant is null, not false.
        return HotelSummaryFields.ParticipantDetails(directBillParticipant)
    }

    override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: HotelSummaryFields.ParticipantDetails) {
        writer.A0("directBillParticipant")
        qx.b_2.l.b(writer, customScalarAdapters, value.directBillParticipant)
    }
}
