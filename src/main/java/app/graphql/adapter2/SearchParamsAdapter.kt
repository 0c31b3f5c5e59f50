/*
 * Writes the two variables of a SearchPlacesByTermQuery, the search term and a country code, as
 * name and value pairs. No object is begun or ended here, so an object must already be open on the
 * writer before the call.
 */
package app.graphql.adapter2

import app.hotel.query.SearchPlacesByTermQuery
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

object SearchParamsAdapter {
    /**
     * Writes the query's variables.
     */
    fun writeSearchFields(
        writer: JsonWriter,
        value: SearchPlacesByTermQuery,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // Writes term, then countryCode, both through the same adapter, StringAdapter.
        writer.name("term")
        StringAdapter.toJson(writer, customScalarAdapters, value.term)

        writer.name("countryCode")
        StringAdapter.toJson(writer, customScalarAdapters, value.countryCode)
    }
}
