/*
 * Serializes the variables of FetchHotelQuery, which amount to the single hotelCode string, always
 * written.
 */
package app.graphql.adapter3

import app.hotel.roomrate.FetchHotelQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

object HotelCodeVariablesWriter {
    fun writeVariables(writer: JsonWriter, value: FetchHotelQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("hotelCode")
        StringAdapter.toJson(writer, customScalarAdapters, value.hotelCode)
    }
}
