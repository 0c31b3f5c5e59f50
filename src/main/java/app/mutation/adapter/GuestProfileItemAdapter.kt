/*
 * Reads and writes the getGuestProfileDetails object, which pairs a required __typename with
 * fields owned by the GuestProfileAdapter fragment adapter. fromJson first scans the object for
 * __typename only, rewinds the reader to the object's start, and then lets GuestProfileAdapter
 * parse the same object into the fragment model. The two results are combined into one
 * GetGuestProfileDetails. This two-pass read needs the buffered reader that
 * GuestProfileDetailsDataAdapter provides through obj(true).
 */
package app.mutation.adapter

import adapters2.GuestProfileAdapter
import app.graphql.model.GuestProfileDetailsQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object GuestProfileItemAdapter : Adapter<GuestProfileDetailsQuery.GetGuestProfileDetails> {
    private val RESPONSE_NAMES : List<String> = listOf<String>(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GuestProfileDetailsQuery.GetGuestProfileDetails {
        var typename: String? = null
        run lit@{
            while (true) {
                // This pass passes over every field other than __typename; the fragment adapter
                // reads them after the rewind.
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

        // The fragment is parsed before __typename is checked, so an error inside
        // GuestProfileAdapter surfaces ahead of a missing __typename.
        val guestProfileDetails = GuestProfileAdapter.fromJson(reader, customScalarAdapters)

        if (typename == null) {
            missingField(reader, "__typename")
        }
        return GuestProfileDetailsQuery.GetGuestProfileDetails(
            __typename=typename!!,
            guestProfileDetails = guestProfileDetails
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GuestProfileDetailsQuery.GetGuestProfileDetails,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // No object is opened for the fragment here, so its output follows __typename inside the
        // object that the caller's obj wrapper opened.
        GuestProfileAdapter.toJson(writer, customScalarAdapters, value.guestProfileDetails)
    }
}
