/*
 * Maps the top-level data of UpdateProfileMutation, with one nullable field, updateProfileInfo.
 * fromJson passes that field to ProfileInfoItemAdapter wrapped in obj(true) and nullable(). The
 * buffering from obj(true) is what allows the item adapter to rewind and read the object a second
 * time for its GuestProfileAdapter fragment. toJson writes the field back through the same chain.
 */
package app.mutation.adapter

import app.graphql.model.UpdateProfileMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object UpdateProfileInfoDataAdapter : Adapter<UpdateProfileMutation.Data> {
    private val RESPONSE_NAMES : List<String> = listOf<String>(
        "updateProfileInfo"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateProfileMutation.Data {
        var updateProfileInfo: UpdateProfileMutation.UpdateProfileInfo? = null
        run lit@{
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> {
                        // The true flag must stay, because ProfileInfoItemAdapter calls rewind()
                        // on the reader it is given.
                        updateProfileInfo = ProfileInfoItemAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                        continue
                    }
                    else -> return@lit
                }
            }
        }

        // An absent updateProfileInfo key leaves the field null rather than failing.
        return UpdateProfileMutation.Data(
            updateProfileInfo = updateProfileInfo
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UpdateProfileMutation.Data,
    ) {
        writer.name("updateProfileInfo")
        ProfileInfoItemAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.updateProfileInfo)
    }
}
