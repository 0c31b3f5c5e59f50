package app.hotel.graphql2

import app.hotel.roomlist.FetchHotelQuery.ParticipantDetails
import qx.Adapter
import qx.Adapters
import qx.CustomScalarAdapters
import ux.JsonReader
import ux.JsonWriter

/**
 * Maps the optional directBillParticipant flag. A null value and an absent key both leave it null,
 * so the two cannot be told apart.
 */
object DirectBillAdapter: Adapter<ParticipantDetails> {
    
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ParticipantDetails {
        var directBillParticipant: Boolean? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> directBillParticipant = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return ParticipantDetails(
            directBillParticipant = directBillParticipant
        )
    }

    /**
     * The key is always written, even when the flag is null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ParticipantDetails) {
        writer.name("directBillParticipant")
        Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.directBillParticipant)
    }

    private val RESPONSE_NAMES = listOf("directBillParticipant")
}
