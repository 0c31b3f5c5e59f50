/*
 * Serializes a GuestDetailsUpdate as an input object whose only field, primaryGuest, is written as
 * a nested object by GuestProfileInputAdapter. Reading is not supported.
 */
package app.graphql.adapter

import booking.request.GuestDetailsUpdate
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object PrimaryGuestInputAdapter : Adapter<GuestDetailsUpdate> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GuestDetailsUpdate {
        error("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GuestDetailsUpdate,
    ) {
        writer.name("primaryGuest")
        // primaryGuest is neither Optional nor nullable here, so obj() always wraps it in braces,
        // with no Absent or null case to handle.
        GuestProfileInputAdapter.obj().toJson(writer, customScalarAdapters, value.primaryGuest)
    }
}
