package app.graphql.adapter4

import app.hotel4.FetchHotelQuery.Address2

object CountryAdapter : qx.a_2<Address2> {
    private val RESPONSE_KEYS = listOf("country")
    /**
     * Reads only country. If the key is missing, country stays null, which Address2 accepts.
     */
    override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): Address2 {
        var country: String? = null
        // The loop ends on any index outside RESPONSE_KEYS.
        loop@ while (true) {
            when (reader.o1(RESPONSE_KEYS)) {
                0 -> country = qx.b_2.i.a(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return Address2(
            country = country
        )
    }

    override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: Address2) {
        writer.A0("country")
        qx.b_2.i.b(writer, customScalarAdapters, value.country)
    }
}
