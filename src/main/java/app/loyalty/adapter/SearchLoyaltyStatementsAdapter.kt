package app.loyalty.adapter

import app.loyalty.activity.GetDorraNorStatementsQuery.Data
import app.loyalty.activity.GetDorraNorStatementsQuery.SearchLoyaltyStatements

/**
 * Root data of the statements search. It holds only searchLoyaltyStatements.
 */
object SearchLoyaltyStatementsAdapter : qx.a_2<Data> {

    private val RESPONSE_NAMES: List<String> = listOf("searchLoyaltyStatements")
    override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): Data {
        var searchLoyaltyStatements: SearchLoyaltyStatements? = null

        while (true) {
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> searchLoyaltyStatements = qx.b_2.b(qx.b_2.c(PointsActivitySummariesAdapter)).a(reader, customScalarAdapters)
                else -> break
            }
        }
        // No field is checked here, so Data is built with a null searchLoyaltyStatements when that
        // key never comes back.
        return Data(searchLoyaltyStatements)
    }

    override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: Data) {
        writer.A0("searchLoyaltyStatements")
        qx.b_2.b(qx.b_2.c(PointsActivitySummariesAdapter)).b(writer,customScalarAdapters,value.searchLoyaltyStatements)
    }
}
