package app.graphql.adapter4

import app.hotel4.FetchHotelQuery.CheckInPolicy

object CheckInPolicyAdapter : qx.a_2<CheckInPolicy> {
    private val RESPONSE_KEYS = listOf("time","unrestricted")
    /**
     * Both fields are optional. A response lacking either key leaves that field null.
     */
    override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): CheckInPolicy {
        var time: String? = null
        var unrestricted: Boolean? = null
        loop@ while (true) {
            when (reader.o1(RESPONSE_KEYS)) {
                0 -> time = qx.b_2.i.a(reader, customScalarAdapters)
                1 -> unrestricted = qx.b_2.l.a(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return CheckInPolicy(
            time = time,
            unrestricted = unrestricted
        )
    }

    /**
     * Both keys are written on every call, null values included.
     */
    override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: CheckInPolicy) {
        writer.A0("time")
        qx.b_2.i.b(writer, customScalarAdapters, value.time)
        writer.A0("unrestricted")
        qx.b_2.l.b(writer, customScalarAdapters, value.unrestricted)
    }
}
