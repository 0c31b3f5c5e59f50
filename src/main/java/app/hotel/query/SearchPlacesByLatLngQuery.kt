/*
 * Describes a GraphQL query for places within a radius of a latitude and longitude, filtered by
 * place types. The constructor properties are the query variables: serializeVariables passes the
 * instance to SearchParamsSerializer, and adapter() supplies SearchPoisResponseAdapter to parse
 * the reply into SearchPlacesByLatLngData. The query text lives in the companion, so it can be
 * read without building an instance.
 */
package app.hotel.query

import app.graphql.adapter2.SearchParamsSerializer
import app.graphql.adapter2.SearchPoisResponseAdapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.json.JsonWriter

data class SearchPlacesByLatLngQuery(
    val lat: Double,
    val lng: Double,
    val placeTypes: List<String>,
    val radius: Int
) : Query<SearchPlacesByLatLngQuery.SearchPlacesByLatLngData> {

    override fun id(): String = "0c0b6f347bfc36275a3a3806d72d09293d837f889f13bc26875d549086c89cfa"
    override fun document(): String = QueryDocument.document()
    override fun name(): String = "SearchPlacesByLatLng"

    /**
     * The root field is named data and typed as the schema's Query, so the selection in document()
     * is read as fields of Query.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    override fun adapter(): Adapter<SearchPlacesByLatLngData> = SearchPoisResponseAdapter.obj()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        // The whole instance is passed, so lat, lng, placeTypes and radius are read from these
        // properties and must match the variables declared in document().
        SearchParamsSerializer.write(writer, this, customScalarAdapters, withDefaultValues)
    }

    companion object QueryDocument {
        /**
         * Dollar signs are escaped so that Kotlin keeps them as GraphQL variable markers instead
         * of string templates. The Kotlin Double lat and lng are declared as Float! here.
         */
        fun document(): String = "query SearchPlacesByLatLng(" +
            "\$lat: Float!, " +
            "\$lng: Float!, " +
            "\$placeTypes: [String!]!, " +
            "\$radius: Int!" +
            ") { " +
            "searchPoisByGeoLocation(" +
            "latitude: \$lat, " +
            "longitude: \$lng, " +
            "placeTypes: \$placeTypes, " +
            "radius: \$radius" +
            ") { " +
            "placeId " +
            "placeType " +
            "city " +
            "subdivision " +
            "country " +
            "latitude " +
            "longitude " +
            "displayName" +
            " } " +
            "}"
    }

    /**
     * The list and each entry may be null, but every field inside an entry is non-null.
     */
    data class SearchPlacesByLatLngData(
        val searchPoisByGeoLocation: List<SearchPoisByGeoLocation?>?
    ) : Query.Data {
        /**
         * The output shows Data(...) instead of the class name.
         */
        override fun toString(): String = "Data(searchPoisByGeoLocation=$searchPoisByGeoLocation)"
    }

    data class SearchPoisByGeoLocation(
        val placeId: String,
        val placeType: String,
        val city: String,
        val subdivision: String,
        val country: String,
        val latitude: Double,
        val longitude: Double,
        val displayName: String
    )
}
