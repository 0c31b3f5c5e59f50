/*
 * Maps the participant flags object of RoomInfoQuery to ParticipantDetails and back. Both flags
 * are nullable booleans: fromJson leaves a flag null when its key is missing, and toJson writes
 * both keys, with JSON null for an unset flag, so written output reads back to equal values.
 */
package app.graphql.adapter3

import app.hotel.roomrate.RoomInfoQuery
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object ParticipantFlagsAdapter : Adapter<RoomInfoQuery.ParticipantDetails> {
    /**
     * The when branches in fromJson follow this order: directBillParticipant is 0 and
     * coOpParticipant is 1.
     */
    private val RESPONSE_NAMES = listOf("directBillParticipant", "coOpParticipant")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RoomInfoQuery.ParticipantDetails {
        var directBillParticipant: Boolean? = null
        var coOpParticipant: Boolean? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> directBillParticipant = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> coOpParticipant = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // There is no missingField check because neither field is required, so an empty object
        // yields ParticipantDetails with both flags null.
        return RoomInfoQuery.ParticipantDetails(directBillParticipant = directBillParticipant, coOpParticipant = coOpParticipant)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RoomInfoQuery.ParticipantDetails) {
        writer.name("directBillParticipant")
        NullableBooleanAdapter.toJson(
            writer,
            customScalarAdapters,
            value.directBillParticipant
        )
        writer.name("coOpParticipant")
        NullableBooleanAdapter.toJson(
            writer,
            customScalarAdapters,
            value.coOpParticipant
        )
    }
}
