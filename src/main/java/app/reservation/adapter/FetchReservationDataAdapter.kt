/*
 * Reads and writes the top-level data object of the reservation details query, whose one field
 * fetchReservation is handed to ReservationAdapter. It goes through obj(true) because that adapter
 * rewinds the reader several times. A JSON null or an absent key leaves fetchReservation null.
 */
package app.reservation.adapter

import cancelreservation.GetReservationDetailsQuery
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

internal object FetchReservationDataAdapter : Adapter<GetReservationDetailsQuery.Data> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GetReservationDetailsQuery.Data {
        var fetchReservation: GetReservationDetailsQuery.FetchReservation? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Index 0 is fetchReservation, and a repeated key overwrites the earlier value.
                0 -> fetchReservation = ReservationAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return GetReservationDetailsQuery.Data(
            fetchReservation = fetchReservation,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetReservationDetailsQuery.Data,
    ) {
        writer.name("fetchReservation")
        // The same wrapper opens and closes the nested object around what ReservationAdapter
        // writes, and writes null when the field is null.
        ReservationAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.fetchReservation)
    }

    private val RESPONSE_NAMES = listOf("fetchReservation")
}
