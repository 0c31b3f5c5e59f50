/*
 * Describes a GraphQL query that fetches places for a single place id, with full location data and
 * a radius. PlaceIdInputAdapter.writePlaceIdField writes the placeId variable from this instance,
 * and SearchPoisByPlaceIdAdapter parses the reply into SearchPoisByPlaceIdData. Although only one
 * id is sent, the result is typed as a list.
 */
package app.hotel.query

import app.graphql.adapter2.PlaceIdInputAdapter
import app.graphql.adapter2.SearchPoisByPlaceIdAdapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.json.JsonWriter

data class SearchPoisByPlaceIdQuery(
    val placeId: String
) : Query<SearchPoisByPlaceIdQuery.SearchPoisByPlaceIdData> {

    override fun id(): String = "d49f2db99a015344fc976ab551134cc1f0a1c0a3483ce605f5e1a912f1e221c1"
    override fun document(): String = QueryDocument.document()
    override fun name(): String = "SearchPoisByPlaceId"

    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    override fun adapter(): Adapter<SearchPoisByPlaceIdData> = SearchPoisByPlaceIdAdapter.obj()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        // The instance is passed so the writer can read placeId, the only variable declared in
        // document().
        PlaceIdInputAdapter.writePlaceIdField(writer, this, customScalarAdapters, withDefaultValues)
    }

    companion object QueryDocument {
        /**
         * Unlike the latitude and longitude query, this selection also asks for radius, which
         * SearchPoisByPlaceId holds as a non-null Int.
         */
        fun document(): String = "query SearchPoisByPlaceId(\$placeId: String!) { searchPoisByPlaceId(placeId: \$placeId) { placeId placeType city subdivision country latitude longitude displayName radius } }"
    }

    /**
     * The list and its entries may be null, but inside an entry all nine fields are non-null.
     */
    data class SearchPoisByPlaceIdData(
        val searchPoisByPlaceId: List<SearchPoisByPlaceId?>?
    ) : Query.Data {
        /**
         * The output shows Data(...) instead of the class name.
         */
        override fun toString(): String = "Data(searchPoisByPlaceId=$searchPoisByPlaceId)"
    }

    data class SearchPoisByPlaceId(
        val placeId: String,
        val placeType: String,
        val city: String,
        val subdivision: String,
        val country: String,
        val latitude: Double,
        val longitude: Double,
        val displayName: String,
        val radius: Int
    )
}
