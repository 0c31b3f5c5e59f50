/*
 * Converts the participantDetails JSON object, which carries one nullable directBillParticipant
 * flag, to and from ParticipantDetails. HotelAdapter wraps it in obj().nullable(), so the braces
 * and a null object are handled outside this adapter, and toJson writes only the inner name and
 * value.
 */
package app.hotel.graphql2

import app.hotel.roomlist.FetchHotelQuery.ParticipantDetails
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object DirectBillAdapter: Adapter<ParticipantDetails> {
    
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ParticipantDetails {
        // A missing key and an explicit null both end here as null, and toJson then writes the key
        // with a JSON null.
        var directBillParticipant: Boolean? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> directBillParticipant = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return ParticipantDetails(
            directBillParticipant = directBillParticipant
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ParticipantDetails) {
        writer.name("directBillParticipant")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.directBillParticipant)
    }

    private val RESPONSE_NAMES = listOf("directBillParticipant")
}
