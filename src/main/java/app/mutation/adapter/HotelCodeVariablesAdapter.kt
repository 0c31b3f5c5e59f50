/*
 * Writes the variables of RemoveFavoriteHotelMutation as JSON: a single hotelCode entry whose
 * value goes through StringAdapter.
 */
package app.mutation.adapter

import app.graphql.model.RemoveFavoriteHotelMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

object HotelCodeVariablesAdapter {
    fun writeData(
        writer: JsonWriter,
        value: RemoveFavoriteHotelMutation,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // The name must be written before its value, because JsonWriter pairs each value with the
        // last name given.
        writer.name("hotelCode")
        StringAdapter.toJson(writer, customScalarAdapters, value.hotelCode)
    }
}
