package app.loyalty.adapter

import app.loyalty.activity.GetDorraNorStatementsQuery.PointsActivitySummary

/**
 * Reads one summary entry as raw startDate and endDate strings. Nothing parses them here, so the
 * format is whatever the payload carries.
 */
object DateRangeAdapter : qx.a_2<PointsActivitySummary> {

    private val RESPONSE_NAMES: List<String> = listOf("startDate", "endDate")
    override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): PointsActivitySummary {
        var startDate: String? = null
        var endDate: String? = null
        while (true) {
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> startDate = qx.b_2.a.a(reader, customScalarAdapters)
                1 -> endDate = qx.b_2.a.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both dates are checked, unlike the list that holds these entries, which may be null.
        if (startDate == null) qx.f_2.a(reader,"startDate")
        if (endDate == null) qx.f_2.a(reader,"endDate")
        return PointsActivitySummary(startDate, endDate)
    }

    override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: PointsActivitySummary) {
        writer.A0("startDate")
        qx.b_2.a.b(writer,customScalarAdapters,value.startDate)
        writer.A0("endDate")
        qx.b_2.a.b(writer,customScalarAdapters,value.endDate)
    }
}
