package app.graphql.adapter3

import app.hotel.roomrate.LandeVoQuery
import qx.a_2
import qx.b_2
import qx.k_2
import ux.f_2
import ux.g_2

/**
 * Maps the defaultRate/memberRate pair. Both are optional, so a field missing from the response
 * leaves its rate null.
 */
object RatesAdapter: a_2<LandeVoQuery.Value1> {
    private val RESPONSE_NAMES = listOf("defaultRate", "memberRate")

    override fun a(reader: f_2, customScalarAdapters: k_2): LandeVoQuery.Value1 {
        var defaultRate: LandeVoQuery.DefaultRate? = null
        var memberRate: LandeVoQuery.MemberRate? = null

        while (true) {
            when (reader.o1(RESPONSE_NAMES)) {
                // a() and b() build the same adapter chain for each field. Change them together,
                // or a written value may not read back the same.
                0 -> defaultRate = b_2.b(b_2.c(DefaultRate2AdapterType, true)).a(reader, customScalarAdapters)
                1 -> memberRate = b_2.b(b_2.c(MemberRateAdapterType, true)).a(reader, customScalarAdapters)
                else -> break
            }
        }

        return LandeVoQuery.Value1(defaultRate = defaultRate, memberRate = memberRate)
    }

    override fun b(writer: g_2, customScalarAdapters: k_2, value: LandeVoQuery.Value1) {
        writer.A0("defaultRate")
        b_2.b(b_2.c(DefaultRate2AdapterType, true)).b(
            writer,
            customScalarAdapters,
            value.defaultRate
        )
        writer.A0("memberRate")
        b_2.b(b_2.c(MemberRateAdapterType, true)).b(
            writer,
            customScalarAdapters,
            value.memberRate
        )
    }
}
