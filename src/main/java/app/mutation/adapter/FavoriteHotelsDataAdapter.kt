/*
 * Maps the addFavoriteHotels result object between JSON and
 * AddFavoriteHotelMutation.AddFavoriteHotels; the object holds a required list of strings.
 * AddFavoriteHotelsDataAdapter reaches this adapter through obj() and nullable() wrappers, so here
 * the object itself is already known to be non-null.
 */
package app.mutation.adapter

import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import app.graphql.model.AddFavoriteHotelMutation
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object FavoriteHotelsDataAdapter: Adapter<AddFavoriteHotelMutation.AddFavoriteHotels> {
    private val RESPONSE_FIELDS = listOf("favoriteHotels")

    override fun fromJson(reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
    ): AddFavoriteHotelMutation.AddFavoriteHotels {
        var favoriteHotels: kotlin.collections.List<String>? = null
        while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                // StringAdapter.list() reads a JSON array whose elements go through the non-null
                // StringAdapter. For example, [] gives an empty list, and a repeated name replaces
                // the earlier list.
                0 -> favoriteHotels = StringAdapter.list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // favoriteHotels is required, so its absence is passed to missingField with the field name. An
        // empty list is not null and passes.
        if (favoriteHotels == null) {
            missingField(reader, "favoriteHotels")
        }
        return AddFavoriteHotelMutation.AddFavoriteHotels(
            favoriteHotels = favoriteHotels,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddFavoriteHotelMutation.AddFavoriteHotels) {
        writer.name("favoriteHotels")
        // The list is written as a JSON array in its stored order, so writing and reading back
        // keeps the same sequence.
        StringAdapter.list().toJson(writer, customScalarAdapters, value.favoriteHotels)
    }
}
