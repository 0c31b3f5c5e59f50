/*
 * Reads and writes the contact details object, which holds a single optional primaryPhone. The
 * nested phone object is handed to PhoneNumberAdapter through obj() and nullable(), and toJson
 * writes it the same way. If the key is absent or its value is JSON null, primaryPhone stays null.
 */
package app.loyalty.hotel

import app.loyalty.hotel.ReservationSummaryFields.ContactDetails
import app.loyalty.hotel.ReservationSummaryFields.PrimaryPhone
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object ContactDetailsAdapter : Adapter<ContactDetails> {
    private val RESPONSE_NAMES = listOf(
        "primaryPhone"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContactDetails {
        var primaryPhone: PrimaryPhone? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    // Uses the same PhoneNumberAdapter chain as toJson, so reading and writing match.
                    primaryPhone = PhoneNumberAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                }

                else -> {
                    // Reached once no further key matches. For {} this yields
                    // ContactDetails(primaryPhone = null).
                    return ContactDetails(
                        primaryPhone = primaryPhone,
                    )
                }
            }
        }
    }

    /**
     * The key is always written, as JSON null when there is no phone.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContactDetails) {
        writer.name("primaryPhone")
        PhoneNumberAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.primaryPhone)
    }
}
