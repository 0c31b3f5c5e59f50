/*
 * Converts a single optional flag between JSON and HotelSummaryFields.ParticipantDetails, reading
 * directBillParticipant when it is present and always writing it back, null included.
 */
package app.hotel.detail

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
object ParticipantDetailsAdapter : Adapter<HotelSummaryFields.ParticipantDetails> {
    private val RESPONSE_NAMES = listOf("directBillParticipant")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HotelSummaryFields.ParticipantDetails {
        var directBillParticipant: Boolean? = null
        // With one name the only possible match is 0. An empty object ends the loop at once and
        // gives ParticipantDetails(null), the same result as an explicit null for the key.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> directBillParticipant = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return HotelSummaryFields.ParticipantDetails(directBillParticipant)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HotelSummaryFields.ParticipantDetails) {
        writer.name("directBillParticipant")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.directBillParticipant)
    }
}
