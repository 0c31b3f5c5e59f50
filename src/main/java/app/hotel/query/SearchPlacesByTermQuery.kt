/*
 * Describes a GraphQL query for places that match a search term within a country code, returning
 * only id, type and display name. SearchParamsAdapter.writeSearchFields writes the variables from
 * the constructor properties, and SearchPoisByTermAdapter parses the reply into
 * SearchPlacesByTermData.
 */
package app.hotel.query

import app.graphql.adapter2.SearchPoisByTermAdapter
import app.graphql.adapter2.SearchParamsAdapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.json.JsonWriter

data class SearchPlacesByTermQuery(
    val term: String,
    val countryCode: String
) : Query<SearchPlacesByTermQuery.SearchPlacesByTermData> {

    override fun id(): String = "f2e3e7260859c3358c7ef97973265ea6b40a0521cf79deef3eecd7247567be6b"
    override fun document(): String = QueryDocument.document()
    override fun name(): String = "SearchPlacesByTerm"

    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    override fun adapter(): Adapter<SearchPlacesByTermData> = SearchPoisByTermAdapter.obj()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        // Passing this lets the writer read term and countryCode, which document() binds to the
        // searchTerm and countryCode arguments.
        SearchParamsAdapter.writeSearchFields(writer, this, customScalarAdapters, withDefaultValues)
    }

    companion object QueryDocument {
        /**
         * The selection and SearchPoisByTerm list the same three fields in the same order.
         */
        fun document(): String = "query SearchPlacesByTerm(\$term: String!, \$countryCode: String!) { searchPoisByTerm(searchTerm: \$term, countryCode: \$countryCode) { placeId placeType displayName } }"
    }

    /**
     * The list and its entries are nullable, but an entry that is present has all three fields
     * non-null.
     */
    data class SearchPlacesByTermData(
        val searchPoisByTerm: List<SearchPoisByTerm?>?
    ) : Query.Data {
        override fun toString(): String = "Data(searchPoisByTerm=$searchPoisByTerm)"
    }

    data class SearchPoisByTerm(
        val placeId: String,
        val placeType: String,
        val displayName: String
    )
}
