/*
 * Defines an Apollo GraphQL query that fetches one loyalty points statement for a given period
 * start date. The query text from document() and the nested data classes mirror each other.
 * DataAdapter parses the response into Data, and StatementVariablesAdapter writes
 * statementPeriodStartDate as the only variable. The earned, redeemed and adjusted lists all reuse
 * the LoyaltyPointsTransactionFields fragment alongside __typename.
 */
package app.loyalty.activity

import app.loyalty.adapter.DataAdapter
import app.loyalty.adapter.StatementVariablesAdapter
import loyalty.transactions.LoyaltyPointsTransactionFields
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.json.JsonWriter

data class GetDorraNorStatementQuery(
        val statementPeriodStartDate: String,
    ) : Query<GetDorraNorStatementQuery.Data> {

    /**
     * The response root is named "data" with object type Query; Apollo starts reading the parsed
     * response from this field.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    override fun adapter(): Adapter<Data> = DataAdapter.obj()

    override fun id(): String = OPERATION_ID

    override fun document(): String = QueryDocument.document()

    /**
     * The adapter receives this whole query, so the variable JSON is built from
     * statementPeriodStartDate; withDefaultValues is passed through unchanged.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        StatementVariablesAdapter.write(writer, this, customScalarAdapters, withDefaultValues)
    }

    override fun name(): String = "GetDorraNorStatement"

    companion object QueryDocument {
        /**
         * The document declares $statementPeriodStartDate as String!, matching the non-null Kotlin
         * property. Its selections must stay in step with the data classes below, which mirror
         * each selected field and its nesting.
         */
        fun document(): String = "query GetDorraNorStatement(\$statementPeriodStartDate: String!) { fetchDorraNorStatement(statementPeriodStartDate: \$statementPeriodStartDate) { activitySummary { startDate endDate beginningBalance endingBalance earned redeemed adjusted pointExpirations yearToDateEliteNights } earned { __typename ...LoyaltyPointsTransactionFields } redeemed { __typename ...LoyaltyPointsTransactionFields } adjusted { __typename ...LoyaltyPointsTransactionFields } hotels { key value { code name brandProduct { brandCode brandName productCode productName } address { line1 line2 line3 city subdivision postalCode country } } } } }  fragment LoyaltyPointsTransactionFields on LoyaltyPointsTransaction { transactionType description hotelId startDate endDate points pointDetails { points description } extras { points description } }"

        const val OPERATION_ID: String = "87732ddd2acf88f76070bcbc1714e8ea6c517e1c41ba6ab1e94d7d39cb5ee2bb"
    }

    /**
     * fetchDorraNorStatement is nullable, so callers must handle a response where no statement
     * comes back.
     */
    data class Data(val fetchDorraNorStatement: FetchDorraNorStatement?) : Query.Data

    data class FetchDorraNorStatement(
        val activitySummary: ActivitySummary,
        val earned: List<Earned>?,
        val redeemed: List<Redeemed>?,
        val adjusted: List<Adjusted>?,
        val hotels: List<Hotel>?
    ) {
        /**
         * These getters return a new list built by toList(), or null when the backing list is
         * null, so changing the result never touches the parsed data.
         */
        val earnedList
            get() = earned?.toList()

        val redeemedList
            get() = redeemed?.toList()

        val adjustedList
            get() = adjusted?.toList()

        val hotelsList
            get() = hotels?.toList()
    }

    /**
     * Only the dates and both balances are required. The earned, redeemed and adjusted totals may
     * be null, and pointExpirations is held as a string rather than a number.
     */
    data class ActivitySummary(
        val startDate: String,
        val endDate: String,
        val beginningBalance: Int,
        val endingBalance: Int,
        val earned: Int?,
        val redeemed: Int?,
        val adjusted: Int?,
        val pointExpirations: String?,
        val yearToDateEliteNights: Int?,
    )

    /**
     * Earned, Redeemed and Adjusted share one shape: the __typename plus the fragment fields. They
     * differ only in which statement list holds them.
     */
    data class Earned(val __typename: String, val loyaltyPointsTransactionFields: LoyaltyPointsTransactionFields)

    data class Redeemed(val __typename: String, val loyaltyPointsTransactionFields: LoyaltyPointsTransactionFields)

    data class Adjusted(val __typename: String, val loyaltyPointsTransactionFields: LoyaltyPointsTransactionFields)

    /**
     * Hotels come as key/value entries rather than a map, matching the key and value selection in
     * the query.
     */
    data class Hotel(val key: String, val value: Value)

    /**
     * Only code and address are non-null. Within Address every line, the city and the country may
     * still be null.
     */
    data class Value(
        val code: String,
        val name: String?,
        val brandProduct: BrandProduct?,
        val address: Address
    )

    data class BrandProduct(
        val brandCode: String,
        val brandName: String?,
        val productCode: String,
        val productName: String?
    )

    data class Address(
        val line1: String?,
        val line2: String?,
        val line3: String?,
        val city: String?,
        val subdivision: String?,
        val postalCode: String?,
        val country: String?
    )
}
