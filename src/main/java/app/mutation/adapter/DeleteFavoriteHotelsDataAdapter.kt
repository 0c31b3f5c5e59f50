/*
 * Converts the top-level data of RemoveFavoriteHotelMutation to and from JSON, which holds a
 * single nullable field, deleteFavoriteHotels. fromJson scans the object's names and hands the
 * matching value to DeleteFavoriteHotelsItemAdapter, wrapped by obj(false) and nullable(). toJson
 * writes the field back through that same adapter chain.
 */
package app.mutation.adapter

import app.graphql.model.RemoveFavoriteHotelMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object DeleteFavoriteHotelsDataAdapter : Adapter<RemoveFavoriteHotelMutation.Data> {
    private val RESPONSE_NAMES : List<String> = listOf<String>(
        "deleteFavoriteHotels"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RemoveFavoriteHotelMutation.Data {
        var deleteFavoriteHotels: RemoveFavoriteHotelMutation.DeleteFavoriteHotels? = null
        run lit@{
            while (true) {
                // selectName returns 0 for deleteFavoriteHotels and -1 at the end of the object,
                // and it skips names not in the list, so only the end of the object leaves the
                // loop.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> {
                        // nullable() turns a JSON null into a null field, and obj(false) reads the
                        // nested object straight from the stream without buffering it.
                        deleteFavoriteHotels = DeleteFavoriteHotelsItemAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                        continue
                    }
                    else -> return@lit
                }
            }
        }

        // If the key never appears, the field stays null, so such a response gives a Data with
        // null instead of an error.
        return RemoveFavoriteHotelMutation.Data(
            deleteFavoriteHotels = deleteFavoriteHotels
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: RemoveFavoriteHotelMutation.Data,
    ) {
        writer.name("deleteFavoriteHotels")
        DeleteFavoriteHotelsItemAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.deleteFavoriteHotels)
    }
}
