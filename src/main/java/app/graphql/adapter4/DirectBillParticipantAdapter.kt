/*
 * Converts the ParticipantDetails object, a single nullable directBillParticipant flag, between
 * JSON and its Kotlin class, with the reader and writer already inside the object.
 */
package app.graphql.adapter4

import app.hotel4.FetchHotelQuery.ParticipantDetails
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object DirectBillParticipantAdapter : Adapter<ParticipantDetails> {
    private val RESPONSE_KEYS = listOf("directBillParticipant")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ParticipantDetails {
        var directBillParticipant: Boolean? = null
        loop@ while (true) {
            // Only index 0 is kept; any other result ends the scan, so an absent key yields null
            // and a repeated one keeps the last value.
            when (reader.selectName(RESPONSE_KEYS)) {
                0 -> directBillParticipant = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return ParticipantDetails(
            directBillParticipant = directBillParticipant
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ParticipantDetails) {
        // The key is always written, as JSON null when the flag is null.
        writer.name("directBillParticipant")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.directBillParticipant)
    }
}
