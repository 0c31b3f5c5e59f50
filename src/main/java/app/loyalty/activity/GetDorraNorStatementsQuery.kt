/*
 * Defines an Apollo query with no variables that lists the start and end dates of the available
 * points activity summaries. SearchLoyaltyStatementsAdapter parses the response into Data.
 * serializeVariables writes nothing because the document declares no variables. Instances hold no
 * state, so equals treats any two of them as equal, and hashCode comes from the class.
 */
package app.loyalty.activity

import app.loyalty.adapter.SearchLoyaltyStatementsAdapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.json.JsonWriter

class GetDorraNorStatementsQuery : Query<GetDorraNorStatementsQuery.Data> {

    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    override fun adapter(): Adapter<Data> = SearchLoyaltyStatementsAdapter.obj()

    override fun id(): String = OPERATION_ID

    override fun document(): String = QueryDocument.document()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {}

    /**
     * Equality is decided by runtime class alone, which keeps it consistent with the class-based
     * hashCode below.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class == GetDorraNorStatementsQuery::class

    override fun hashCode() = GetDorraNorStatementsQuery::class.hashCode()

    override fun name(): String = "GetDorraNorStatements"

    companion object QueryDocument {
        fun document(): String = "query GetDorraNorStatements { searchLoyaltyStatements { pointsActivitySummaries { startDate endDate } } }"

        const val OPERATION_ID: String = "a17e99bd14dbf29d1b6e230f28831400346802d9efa9f7dfb312d6882cca5625"
    }

    data class Data(val searchLoyaltyStatements: SearchLoyaltyStatements?) : Query.Data

    data class SearchLoyaltyStatements(val pointsActivitySummaries: List<PointsActivitySummary>?) {
        /**
         * Returns a new list via toList(), or null when no summaries were returned.
         */
        val pointsActivitySummariesList
            get() = pointsActivitySummaries?.toList()
    }

    data class PointsActivitySummary(val startDate: String, val endDate: String)
}
