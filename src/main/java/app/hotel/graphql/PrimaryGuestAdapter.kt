/*
 * Reads and writes GuestDetailFields.GuestDetails as a JSON object with one required key,
 * primaryGuest, whose nested object TypenameAdapter handles. GuestDetailsAdapter reaches this
 * adapter through obj().nullable(), so the surrounding braces are already consumed on read and
 * supplied on write.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object PrimaryGuestAdapter : Adapter<GuestDetailFields.GuestDetails> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GuestDetailFields.GuestDetails {
        var __primaryGuest: GuestDetailFields.PrimaryGuest? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Buffered so the nested adapter can read ahead in the object.
                0 -> __primaryGuest = TypenameAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Without a primaryGuest key, missingField throws, so GuestDetails is never built with
        // that field absent.
        return GuestDetailFields.GuestDetails(
            primaryGuest = __primaryGuest ?: missingField(reader, "primaryGuest"),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GuestDetailFields.GuestDetails,
    ) {
        writer.name("primaryGuest")
        // Unlike the guestDetails level, there is no nullable() wrapper here, which matches the
        // required field.
        TypenameAdapter.obj(true).toJson(writer, customScalarAdapters, value.primaryGuest)
    }

    private val RESPONSE_NAMES: List<String> = listOf("primaryGuest")
}
