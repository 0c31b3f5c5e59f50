package app.hotel.query

import app.graphql.adapter2.SearchPoisByTermAdapter
import app.graphql.adapter2.SearchParamsAdapter
import qx.Adapter
import qx.CustomScalarAdapters
import qx.Query
import qx.obj
import qx.y_2
import ux.JsonWriter

/**
 * Both arguments are non-null String variables in the document, so each is always sent.
 */
data class SearchPlacesByTermQuery(
    val term: String,
    val countryCode: String
) : Query<SearchPlacesByTermQuery.SearchPlacesByTermData> {

    override fun id(): String = "f2e3e7260859c3358c7ef97973265ea6b40a0521cf79deef3eecd7247567be6b"
    override fun document(): String = QueryDocument.document()
    override fun name(): String = "SearchPlacesByTerm"

    override fun adapter(): Adapter<SearchPlacesByTermData> = SearchPoisByTermAdapter.obj()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        SearchParamsAdapter.writeSearchFields(writer, this, customScalarAdapters, withDefaultValues)
    }

    companion object QueryDocument {
        /**
         * Selects only three fields, matching SearchPoisByTerm. A field added here needs the data
         * class and adapter updated as well.
         */
        fun document(): String = "query SearchPlacesByTerm(\$term: String!, \$countryCode: String!) { searchPoisByTerm(searchTerm: \$term, countryCode: \$countryCode) { placeId placeType displayName } }"
    }

    data class SearchPlacesByTermData(
        val searchPoisByTerm: List<SearchPoisByTerm>?
    ) : y_2.a_2 {
        override fun toString(): String = "Data(searchPoisByTerm=$searchPoisByTerm)"
    }

    data class SearchPoisByTerm(
        val placeId: String,
        val placeType: String,
        val displayName: String
    )
}
