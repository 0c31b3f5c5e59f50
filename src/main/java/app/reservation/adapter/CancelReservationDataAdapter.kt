/*
 * Reads and writes the top-level data object of the cancel mutation, whose one field,
 * cancelReservation, is handed to CancellationResultAdapter. The nested object goes through
 * obj(true), which buffers it, because that adapter rewinds the reader. nullable lets a JSON null
 * through as a null field.
 */
package app.reservation.adapter

import cancelreservation.CancelReservationMutation
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

internal object CancelReservationDataAdapter : Adapter<CancelReservationMutation.Data> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): CancelReservationMutation.Data {
        var cancelReservation: CancelReservationMutation.CancelReservation? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Index 0 is cancelReservation. A repeated key overwrites the earlier value, and
                // an absent key leaves the field null.
                0 -> cancelReservation = CancellationResultAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return CancelReservationMutation.Data(
            cancelReservation = cancelReservation,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CancelReservationMutation.Data,
    ) {
        writer.name("cancelReservation")
        CancellationResultAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.cancelReservation)
    }

    /**
     * Each name's position is the index that selectName returns, so the order must match the when
     * branches.
     */
    private val RESPONSE_NAMES = listOf("cancelReservation")
}
