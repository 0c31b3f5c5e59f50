package app.graphql.adapter4

import app.hotel4.FetchHotelQuery.HotelType

object AdultOnlyAdapter : qx.a_2<HotelType> {
    private val RESPONSE_KEYS = listOf("adultOnly")
    /**
     * A missing adultOnly key leaves the field null. The loop stops on any index other than 0.
     */
    override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): HotelType {
        var adultOnly: Boolean? = null
        loop@ while (true) {
            when (reader.o1(RESPONSE_KEYS)) {
                0 -> adultOnly = qx.b_2.l.a(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return HotelType(
            adultOnly = adultOnly
        )
    }

    /**
     * The key is written even when adultOnly is null.
     */
    override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: HotelType) {
        writer.A0("adultOnly")
        qx.b_2.l.b(writer, customScalarAdapters, value.adultOnly)
    }
}
