/*
 * Writes the single placeId variable of a SearchPoisByPlaceIdQuery as a name and value pair
 * through the non-null string adapter. It writes into the object the writer already has open and
 * neither begins nor ends one itself.
 */
package app.graphql.adapter2

import app.hotel.query.SearchPoisByPlaceIdQuery
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

object PlaceIdInputAdapter {
    /**
     * Writes the query's variables.
     */
    fun writePlaceIdField(
        writer: JsonWriter,
        value: SearchPoisByPlaceIdQuery,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        writer.name("placeId")
        StringAdapter.toJson(writer, customScalarAdapters, value.placeId)
    }
}
