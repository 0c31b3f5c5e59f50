package app.graphql.adapter4

import app.hotel4.FetchHotelQuery.ParticipantDetails

object DirectBillParticipantAdapter : qx.a_2<ParticipantDetails> {
    private val RESPONSE_KEYS = listOf("directBillParticipant")
    /**
     * A missing directBillParticipant key leaves the field null. The loop stops on any index other
     * than 0.
     */
    override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): ParticipantDetails {
        var directBillParticipant: Boolean? = null
        loop@ while (true) {
            when (reader.o1(RESPONSE_KEYS)) {
                0 -> directBillParticipant = qx.b_2.l.a(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return ParticipantDetails(
            directBillParticipant = directBillParticipant
        )
    }

    /**
     * The key is written on every call, even when directBillParticipant is null.
     */
    override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: ParticipantDetails) {
        writer.A0("directBillParticipant")
        qx.b_2.l.b(writer, customScalarAdapters, value.directBillParticipant)
    }
}
