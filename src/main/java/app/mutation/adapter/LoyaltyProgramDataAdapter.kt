/*
 * Reads and writes the updateLoyaltyPrograms result, which combines a __typename field with
 * fragment fields handled by GuestProfileAdapter. fromJson makes two passes over one object: it
 * first scans for __typename, then rewinds and lets GuestProfileAdapter read the same object. The
 * rewind needs a buffered reader, which UpdateLoyaltyProgramsDataAdapter supplies through
 * obj(true).
 */
package app.mutation.adapter

import adapters2.GuestProfileAdapter
import app.graphql.model.UpdateLoyaltyProgramsMutation
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object LoyaltyProgramDataAdapter: Adapter<UpdateLoyaltyProgramsMutation.UpdateLoyaltyPrograms> {
    /**
     * The first pass matches only __typename. Any other selectName result ends that pass, and the
     * fragment fields are left to GuestProfileAdapter.
     */
    private val RESPONSE_FIELDS = listOf("__typename")

    override fun fromJson(reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
    ): UpdateLoyaltyProgramsMutation.UpdateLoyaltyPrograms {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Read the same object again from the start for the fragment fields
        reader.rewind()
        // GuestProfileAdapter gets the reader back at the start of the object. Its result is kept
        // alongside __typename in the returned value.
        val guestProfileDetails = GuestProfileAdapter.fromJson(reader, customScalarAdapters)

        // This check runs after the fragment read, so a missing __typename is reported only once
        // GuestProfileAdapter.fromJson has run.
        if (__typename == null) {
            missingField(reader, "__typename")
        }
        return UpdateLoyaltyProgramsMutation.UpdateLoyaltyPrograms(
            __typename = __typename, guestProfileDetails = guestProfileDetails,
        )
    }

    override fun toJson(writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters, value: UpdateLoyaltyProgramsMutation.UpdateLoyaltyPrograms) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // The fragment fields are written straight into the same object after __typename, with no
        // name of their own. They therefore sit beside __typename rather than under a nested key.
        GuestProfileAdapter.toJson(writer, customScalarAdapters, value.guestProfileDetails)
    }
}
