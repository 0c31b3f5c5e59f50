package app.graphql.adapter4

import app.hotel4.FetchHotelQuery.ChildAge

object AgeRequiredAdapter : qx.a_2<ChildAge> {
    private val RESPONSE_KEYS = listOf("ageRequired")
    /**
     * A missing ageRequired key leaves the field null. The loop stops on any index other than 0.
     */
    override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): ChildAge {
        var ageRequired: Boolean? = null
        loop@ while (true) {
            when (reader.o1(RESPONSE_KEYS)) {
                0 -> ageRequired = qx.b_2.l.a(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return ChildAge(
            ageRequired = ageRequired
        )
    }

    /**
     * The key is written even when ageRequired is null.
     */
    override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: ChildAge) {
        writer.A0("ageRequired")
        qx.b_2.l.b(writer, customScalarAdapters, value.ageRequired)
    }
}
