/*
 * Reads and writes the updateProfileInfo result, which pairs a required __typename with fields
 * parsed by the GuestProfileAdapter fragment adapter. fromJson makes one pass to collect
 * __typename, rewinds to the start of the same object, and then runs GuestProfileAdapter over it.
 * It builds UpdateProfileInfo from both results. UpdateProfileInfoDataAdapter wraps this adapter
 * in obj(true); that buffering is what makes the rewind possible. toJson writes __typename
 * followed by the fragment's output.
 */
package app.mutation.adapter

import adapters2.GuestProfileAdapter
import app.graphql.model.UpdateProfileMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object ProfileInfoItemAdapter : Adapter<UpdateProfileMutation.UpdateProfileInfo> {
    private val RESPONSE_NAMES : List<String> = listOf<String>(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateProfileMutation.UpdateProfileInfo {
        var typename: String? = null
        run lit@{
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Every other name is skipped by selectName here and read by the fragment
                    // adapter after the rewind.
                    0 -> {
                        typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    }
                    else -> return@lit
                }
            }
        }
        // Rewind so the fragment adapter reads the same object from the start
        reader.rewind()

        // Parsed before the __typename check, so a fragment parse error is reported ahead of a
        // missing __typename.
        val guestProfileDetails = GuestProfileAdapter.fromJson(reader, customScalarAdapters)

        if (typename == null) {
            missingField(reader, "__typename")
        }
        return UpdateProfileMutation.UpdateProfileInfo(
            __typename = typename!!,
            guestProfileDetails = guestProfileDetails
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UpdateProfileMutation.UpdateProfileInfo,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // The fragment is written without its own obj wrapper, so its output lands after
        // __typename in the same object.
        GuestProfileAdapter.toJson(writer, customScalarAdapters, value.guestProfileDetails)
    }
}
