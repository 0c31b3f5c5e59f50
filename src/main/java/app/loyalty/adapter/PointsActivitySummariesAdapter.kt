package app.loyalty.adapter

import app.loyalty.activity.GetDorraNorStatementsQuery.PointsActivitySummary
import app.loyalty.activity.GetDorraNorStatementsQuery.SearchLoyaltyStatements

object PointsActivitySummariesAdapter : qx.a_2<SearchLoyaltyStatements> {

    private val RESPONSE_NAMES: List<String> = listOf("pointsActivitySummaries")
    /**
     * Nothing is checked here. Both the list and each entry in it may be null.
     */
    override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): SearchLoyaltyStatements {
        var pointsActivitySummaries: List<PointsActivitySummary?>? = null
        while (true) {
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> pointsActivitySummaries = qx.b_2.b(qx.b_2.a(qx.b_2.b(qx.b_2.c(DateRangeAdapter)))).a(reader, customScalarAdapters)
                else -> break
            }
        }
        return SearchLoyaltyStatements(pointsActivitySummaries)
    }

    override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: SearchLoyaltyStatements){
        writer.A0("pointsActivitySummaries")
        // Keep this chain the same as the one used for reading, so a written list reads back into
        // the same shape.
        qx.b_2.b(qx.b_2.a(qx.b_2.b(qx.b_2.c(DateRangeAdapter)))).b(writer,customScalarAdapters,value.pointsActivitySummaries)
    }
}
