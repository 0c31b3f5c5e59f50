/*
 * Writes the single required hotelCode variable of FetchHotelQuery as a name and value pair into a
 * writer already inside the variables object.
 */
package app.graphql.adapter4

import app.hotel4.FetchHotelQuery
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

object HotelCodeVariablesAdapter {
    fun writeVariables(writer: JsonWriter, value: FetchHotelQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("hotelCode")
        StringAdapter.toJson(writer, customScalarAdapters, value.hotelCode)
    }
}
