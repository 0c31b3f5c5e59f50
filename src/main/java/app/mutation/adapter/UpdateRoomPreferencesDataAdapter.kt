/*
 * Converts the top-level data of UpdateRoomPreferencesMutation, which holds one nullable
 * updateRoomPreferences field. fromJson hands that field to RoomPreferencesItemAdapter wrapped in
 * obj(true) and nullable(). The buffered reader from obj(true) lets the item adapter read
 * __typename, rewind, and parse the same object again with GuestProfileAdapter. toJson writes the
 * field through the same chain.
 */
package app.mutation.adapter

import app.graphql.model.UpdateRoomPreferencesMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object UpdateRoomPreferencesDataAdapter : Adapter<UpdateRoomPreferencesMutation.Data> {
    private val RESPONSE_NAMES : List<String> = listOf<String>(
        "updateRoomPreferences"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateRoomPreferencesMutation.Data {
        var updateRoomPreferences: UpdateRoomPreferencesMutation.UpdateRoomPreferences? = null
        run lit@{
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> {
                        // Keep obj(true): RoomPreferencesItemAdapter rewinds the reader, which
                        // relies on this buffering.
                        updateRoomPreferences = RoomPreferencesItemAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                        continue
                    }
                    else -> return@lit
                }
            }
        }

        // A missing or null updateRoomPreferences gives Data with a null field.
        return UpdateRoomPreferencesMutation.Data(
            updateRoomPreferences = updateRoomPreferences
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UpdateRoomPreferencesMutation.Data,
    ) {
        writer.name("updateRoomPreferences")
        RoomPreferencesItemAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.updateRoomPreferences)
    }
}
