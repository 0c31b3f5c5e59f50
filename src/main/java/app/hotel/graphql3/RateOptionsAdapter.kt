package app.hotel.graphql3

import app.hotel.images.HotelLowestRateQuery.DefaultRate
import app.hotel.images.HotelLowestRateQuery.LowestRate
import app.hotel.images.HotelLowestRateQuery.MemberRate
import qx.a_2
import qx.b_2
import qx.k_2
import ux.f_2
import ux.g_2

/**
 * Neither rate is checked after reading, so a LowestRate is returned even when both defaultRate
 * and memberRate are absent.
 */
object RateOptionsAdapter : a_2<LowestRate> {

    private val RESPONSE_NAMES = listOf("defaultRate", "memberRate")

    override fun a(
        reader: f_2,
        customScalarAdapters: k_2,
    ): LowestRate {
        var _defaultRate: DefaultRate? = null
        var _memberRate: MemberRate? = null
        while (true) {
            when (reader.o1(RESPONSE_NAMES)) {
                // defaultRate and memberRate use different adapters with the same wrapping, and b
                // below must keep that wrapping identical.
                0 -> _defaultRate =
                    b_2.b(b_2.c(HotelAvailabilityLowestRateAdapter,
                        true)).a(reader, customScalarAdapters)

                1 -> _memberRate =
                    b_2.b(b_2.c(MemberRateAdapter, true)).a(reader,
                        customScalarAdapters)

                else -> break
            }
        }
        return LowestRate(
            defaultRate = _defaultRate,
            memberRate = _memberRate
        )
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: k_2,
        value: LowestRate,
    ): Unit {
        writer.A0("defaultRate")
        b_2.b(b_2.c(HotelAvailabilityLowestRateAdapter, true))
            .b(writer, customScalarAdapters, value.defaultRate)
        writer.A0("memberRate")
        b_2.b(b_2.c(MemberRateAdapter, true)).b(writer,
            customScalarAdapters,
            value.memberRate)
    }
}
