/*
 * Converts the updateRoomPreferences result, which joins a required __typename with fields read by
 * the GuestProfileAdapter fragment adapter. fromJson reads the object in two passes. The first
 * pass keeps only __typename, then rewind() moves back to the object's start so
 * GuestProfileAdapter can read the same fields into guestProfileDetails.
 * UpdateRoomPreferencesDataAdapter supplies the needed buffered reader through obj(true). toJson
 * writes __typename and then passes the writer to the fragment adapter.
 */
package app.mutation.adapter

import adapters2.GuestProfileAdapter
import app.graphql.model.UpdateRoomPreferencesMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object RoomPreferencesItemAdapter : Adapter<UpdateRoomPreferencesMutation.UpdateRoomPreferences> {

    private val RESPONSE_NAMES : List<String> = listOf<String>(
        "__typename",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateRoomPreferencesMutation.UpdateRoomPreferences {
        var typename: String? = null
        run lit@{
            while (true) {
                // This pass skips all names other than __typename; the fragment adapter reads them
                // once the reader is rewound.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> {
                        typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    }
                    else -> return@lit
                }
            }
        }
        // Rewind so the fragment adapter reads the same object from the start
        reader.rewind()
        // Runs before the __typename check, so an error from GuestProfileAdapter surfaces first.
        val guestProfileDetails = GuestProfileAdapter.fromJson(reader, customScalarAdapters)
        if (typename == null) {
            missingField(reader, "__typename")
        }
        return   UpdateRoomPreferencesMutation.UpdateRoomPreferences(
            __typename = typename!!,
            guestProfileDetails = guestProfileDetails
        )
    }
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UpdateRoomPreferencesMutation.UpdateRoomPreferences,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // No nested object is opened for the fragment, so its fields follow __typename within the
        // caller's object.
        GuestProfileAdapter.toJson(writer, customScalarAdapters, value.guestProfileDetails)

    }
}
