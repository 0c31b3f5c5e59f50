/*
 * Maps a JSON object's `directBillParticipant` member to and from a ParticipantDetails value
 * through the library's nullable boolean adapter, reading in a select-name loop and writing a
 * single name and value pair.
 */
package app.graphql.adapter2

import app.hotel.query.GetHotelQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

/**
 * GraphQL adapter for [GetHotelQuery.ParticipantDetails].
 *
 * Only the `directBillParticipant` field is read or written.
 */

object DirectBillParticipantAdapter : Adapter<GetHotelQuery.ParticipantDetails> {
    private val FIELD_NAMES = listOf("directBillParticipant")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHotelQuery.ParticipantDetails {
        // Stays null both when the member is missing and when it holds JSON null, so callers
        // cannot tell those two cases apart.
        var directBillParticipant: Boolean? = null
        while (true) {
            // Index 0 is the only match here; any other result from selectName ends the loop.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> directBillParticipant = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetHotelQuery.ParticipantDetails(
            directBillParticipant = directBillParticipant
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetHotelQuery.ParticipantDetails) {
        writer.name("directBillParticipant")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.directBillParticipant)
    }
}
