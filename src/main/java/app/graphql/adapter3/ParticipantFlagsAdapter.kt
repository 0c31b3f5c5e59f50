package app.graphql.adapter3

import app.hotel.roomrate.RoomInfoQuery
import qx.a_2
import qx.b_2
import qx.k_2
import ux.f_2
import ux.g_2

/**
 * Holds the two participant flags. Either one may be missing from the response, and a missing flag
 * stays null.
 */
object ParticipantFlagsAdapter : a_2<RoomInfoQuery.ParticipantDetails> {
    private val RESPONSE_NAMES = listOf("directBillParticipant", "coOpParticipant")

    override fun a(reader: f_2, customScalarAdapters: k_2): RoomInfoQuery.ParticipantDetails {
        var directBillParticipant: Boolean? = null
        var coOpParticipant: Boolean? = null

        while (true) {
            // Each branch number is a position in RESPONSE_NAMES. Any other result ends the loop,
            // so reordering the list means renumbering these branches.
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> directBillParticipant = b_2.l.a(reader, customScalarAdapters)
                1 -> coOpParticipant = b_2.l.a(reader, customScalarAdapters)
                else -> break
            }
        }

        return RoomInfoQuery.ParticipantDetails(directBillParticipant = directBillParticipant, coOpParticipant = coOpParticipant)
    }

    override fun b(writer: g_2, customScalarAdapters: k_2, value: RoomInfoQuery.ParticipantDetails) {
        writer.A0("directBillParticipant")
        b_2.l.b(
            writer,
            customScalarAdapters,
            value.directBillParticipant
        )
        writer.A0("coOpParticipant")
        b_2.l.b(
            writer,
            customScalarAdapters,
            value.coOpParticipant
        )
    }
}
