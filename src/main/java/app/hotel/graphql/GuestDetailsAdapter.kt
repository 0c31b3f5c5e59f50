/*
 * Maps GuestDetailFields to and from a JSON object that holds one optional guestDetails object,
 * and hands that nested object to PrimaryGuestAdapter.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object GuestDetailsAdapter : Adapter<GuestDetailFields> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GuestDetailFields {
        var __guestDetails: GuestDetailFields.GuestDetails? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() handles the braces of the nested object, which PrimaryGuestAdapter never
                // reads or writes itself. nullable() turns a JSON null into null before it reaches
                // PrimaryGuestAdapter.
                0 -> __guestDetails = PrimaryGuestAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing guestDetails key is not an error here; the field is simply null.
        return GuestDetailFields(guestDetails = __guestDetails)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GuestDetailFields,
    ) {
        writer.name("guestDetails")
        PrimaryGuestAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.guestDetails)
    }

    private val RESPONSE_NAMES: List<String> = listOf("guestDetails")
}
