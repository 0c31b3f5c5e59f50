package app.graphql.adapter4

import app.hotel4.FetchHotelQuery.CheckOutPolicy

object CheckOutPolicyAdapter : qx.a_2<CheckOutPolicy> {
    private val RESPONSE_KEYS = listOf("time","unrestricted")
    /**
     * time and unrestricted are each optional. A missing key leaves that field null.
     */
    override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): CheckOutPolicy {
        var time: String? = null
        var unrestricted: Boolean? = null
        loop@ while (true) {
            when (reader.o1(RESPONSE_KEYS)) {
                0 -> time = qx.b_2.i.a(reader, customScalarAdapters)
                1 -> unrestricted = qx.b_2.l.a(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return CheckOutPolicy(
            time = time,
            unrestricted = unrestricted
        )
    }

    /**
     * Both keys are always written, even when a value is null.
     */
    override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: CheckOutPolicy) {
        writer.A0("time")
        qx.b_2.i.b(writer, customScalarAdapters, value.time)
        writer.A0("unrestricted")
        qx.b_2.l.b(writer, customScalarAdapters, value.unrestricted)
    }
}
