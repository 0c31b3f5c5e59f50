/*
 * Reads and writes the phone object that holds a single optional fullPhoneNumber string.
 * ContactDetailsAdapter reaches it through obj().nullable() for the primaryPhone key.
 */
package app.loyalty.hotel

import app.loyalty.hotel.ReservationSummaryFields.PrimaryPhone
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object PhoneNumberAdapter : Adapter<PrimaryPhone> {
    private val RESPONSE_NAMES = listOf(
        "fullPhoneNumber"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PrimaryPhone {
        var fullPhoneNumber: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    // The string is kept exactly as read. No format check or normalisation is
                    // applied.
                    fullPhoneNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }

                else -> {
                    return PrimaryPhone(
                        fullPhoneNumber = fullPhoneNumber,
                    )
                }
            }
        }
    }

    /**
     * The key is always written, as JSON null when no number is held.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PrimaryPhone) {
        writer.name("fullPhoneNumber")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.fullPhoneNumber)
    }
}
