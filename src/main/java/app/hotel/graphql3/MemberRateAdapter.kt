package app.hotel.graphql3

import app.hotel.graphql.RatePlanAdapter2
import app.hotel.images.HotelLowestRateQuery.MemberRate
import qx.a_2
import qx.b_2
import qx.k_2
import ux.f_2
import ux.g_2

object MemberRateAdapter : a_2<MemberRate> {

    private val RESPONSE_NAMES = listOf("__typename")

    override fun a(
        reader: f_2,
        customScalarAdapters: k_2,
    ): MemberRate {
        var __typename: String? = null
        while (true) {
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> __typename = b_2.a.a(reader, customScalarAdapters)
                else -> break
            }
        }

        // Read the object again from its start for the fragment fields
        reader.q()

        // RatePlanAdapter2 reads after the rewind, so it sees the same object the __typename loop
        // consumed.
        val rateFields = RatePlanAdapter2.a(reader, customScalarAdapters)

        // __typename is checked only after RatePlanAdapter2 has read its fields.
        if (__typename == null) {
            qx.f_2.a(reader, "__typename")
        }
        return MemberRate(__typename = __typename, rateFields = rateFields)
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: k_2,
        value: MemberRate,
    ): Unit {
        writer.A0("__typename")
        b_2.a.b(writer, customScalarAdapters, value.__typename)
        // The fragment fields go into the same object right after __typename, with no key of their
        // own.
        RatePlanAdapter2.b(writer, customScalarAdapters, value.rateFields)
    }
}
