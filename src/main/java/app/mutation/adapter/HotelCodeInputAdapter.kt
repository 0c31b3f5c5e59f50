/*
 * Writes the single hotelCode variable of AddFavoriteHotelMutation as a non-null string into an
 * object the caller has already opened. There is no presence check, so the field is always
 * emitted.
 */
package app.mutation.adapter

import app.graphql.model.AddFavoriteHotelMutation
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

object HotelCodeInputAdapter {
    fun write(
        writer: JsonWriter,
        value: AddFavoriteHotelMutation,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: kotlin.Boolean,
    ) {
        writer.name("hotelCode")
        StringAdapter.toJson(writer, customScalarAdapters, value.hotelCode)
    }
}
