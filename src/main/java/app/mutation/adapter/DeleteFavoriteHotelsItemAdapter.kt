/*
 * Reads and writes the object nested under deleteFavoriteHotels, whose only field is a required
 * status string. fromJson loops over the object's names until selectName reports none left,
 * keeping the last status it sees, and then requires that one was found. toJson writes status back
 * as a plain string. The braces around the object come from the obj wrapper in
 * DeleteFavoriteHotelsDataAdapter.
 */
package app.mutation.adapter

import app.graphql.model.RemoveFavoriteHotelMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object DeleteFavoriteHotelsItemAdapter : Adapter<RemoveFavoriteHotelMutation.DeleteFavoriteHotels> {
    private val RESPONSE_NAMES : List<String> = listOf<String>(
        "status"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RemoveFavoriteHotelMutation.DeleteFavoriteHotels {
        var status: String? = null
        run lit@{
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> {
                        // If the status key appears twice, it is read twice and the later value
                        // wins.
                        status = StringAdapter.fromJson(reader, customScalarAdapters)
                        continue
                    }
                    else -> return@lit
                }
            }
        }

        // missingField throws, so the !! below runs only on a non-null status, and a response
        // without status fails here.
        if (status == null) {
            missingField(reader, "status")
        }
        return RemoveFavoriteHotelMutation.DeleteFavoriteHotels(
            status = status!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: RemoveFavoriteHotelMutation.DeleteFavoriteHotels,
    ) {
        writer.name("status")
        StringAdapter.toJson(writer, customScalarAdapters, value.status)
    }
}
