/*
 * Converts the searchReservations object of PastReservationsQuery, whose single field
 * pastReservations is a nullable list of nullable entries. Each entry is handed to
 * PastReservationAdapter wrapped in obj(true), so its rewind has a buffered copy to re-read.
 * PastSearchRootAdapter calls this adapter.
 */
package app.reservation.adapter

import cancelreservation.PastReservationsQuery
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object PastReservationsAdapter : Adapter<PastReservationsQuery.SearchReservations> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): PastReservationsQuery.SearchReservations {
        var _pastReservations: List<PastReservationsQuery.PastReservation?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // For [null, {...}], the first element becomes null through the inner nullable().
                // A JSON null or a missing field leaves the whole list null through the outer one.
                0 -> _pastReservations = PastReservationAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return PastReservationsQuery.SearchReservations(_pastReservations)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PastReservationsQuery.SearchReservations,
    ) {
        writer.name("pastReservations")
        PastReservationAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.pastReservations)
    }

    private val RESPONSE_NAMES: List<String> = listOf(
        "pastReservations"
    )
}
