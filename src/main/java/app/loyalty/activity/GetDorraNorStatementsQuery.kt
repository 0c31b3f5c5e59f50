package app.loyalty.activity

import app.loyalty.adapter.SearchLoyaltyStatementsAdapter
import qx.a_2
import qx.d
import qx.d0_2
import qx.k_2
import qx.y_2
import ux.g_2

class GetDorraNorStatementsQuery : d0_2<GetDorraNorStatementsQuery.Data> {

    override fun a(): a_2<Data> = SearchLoyaltyStatementsAdapter.d()

    override fun b(): String = OPERATION_ID

    override fun c(): String = QueryDocument.document()

    /**
     * The document declares no variables, so nothing is written.
     */
    override fun d(writer: g_2, customScalarAdapters: k_2, withDefaultValues: Boolean) {}

    /**
     * The query holds no state, so every instance is equal and shares one hash code.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class == GetDorraNorStatementsQuery::class

    override fun hashCode() = GetDorraNorStatementsQuery::class.hashCode()

    override fun name(): String = "GetDorraNorStatements"

    companion object QueryDocument {
        fun document(): String = "query GetDorraNorStatements { searchLoyaltyStatements { pointsActivitySummaries { startDate endDate } } }"

        const val OPERATION_ID: String = "a17e99bd14dbf29d1b6e230f28831400346802d9efa9f7dfb312d6882cca5625"
    }

    data class Data(val searchLoyaltyStatements: SearchLoyaltyStatements?) : y_2.a_2

    data class SearchLoyaltyStatements(val pointsActivitySummaries: List<PointsActivitySummary>?) {
        val pointsActivitySummariesList
            get() = pointsActivitySummaries?.toList()
    }

    /**
     * Dates stay as the raw strings from the response; nothing here parses or orders them.
     */
    data class PointsActivitySummary(val startDate: String, val endDate: String)
}
