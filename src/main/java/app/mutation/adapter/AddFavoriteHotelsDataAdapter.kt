/*
 * Reads and writes the top-level response of AddFavoriteHotelMutation. Its only field,
 * addFavoriteHotels, is handed to FavoriteHotelsDataAdapter as a nullable object. When the field
 * is missing or is JSON null, addFavoriteHotels stays null in the built Data.
 */
package app.mutation.adapter

import app.graphql.model.AddFavoriteHotelMutation
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object AddFavoriteHotelsDataAdapter: Adapter<AddFavoriteHotelMutation.Data> {
    private val RESPONSE_FIELDS = listOf("addFavoriteHotels")

    override fun fromJson(reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
    ): AddFavoriteHotelMutation.Data {
        var addFavoriteHotels: AddFavoriteHotelMutation.AddFavoriteHotels? = null
        while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                // If the name appears more than once, the last value read wins. Any selectName
                // result other than 0 ends the loop, and the Data is built from whatever was
                // collected.
                0 -> addFavoriteHotels = FavoriteHotelsDataAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return AddFavoriteHotelMutation.Data(
            addFavoriteHotels = addFavoriteHotels,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddFavoriteHotelMutation.Data) {
        writer.name("addFavoriteHotels")
        FavoriteHotelsDataAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.addFavoriteHotels)
    }
}
