/*
 * Converts the searchReservations object of UpcomingReservationsQuery, whose single field
 * currentReservations is a nullable list of nullable entries. Each entry goes through
 * CurrentReservationAdapter wrapped by obj(true), which buffers the entry so that adapter's rewind
 * can re-read it. CurrentSearchRootAdapter calls this adapter for its searchReservations field.
 */
package app.reservation.adapter

import cancelreservation.UpcomingReservationsQuery
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object CurrentReservationsAdapter : Adapter<UpcomingReservationsQuery.SearchReservations> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): UpcomingReservationsQuery.SearchReservations {
        var _currentReservations: List<UpcomingReservationsQuery.CurrentReservation?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The inner nullable() allows null entries, as in [null, {...}], and the outer one
                // allows the whole field to be null. If the field is absent, the variable also
                // stays null.
                0 -> _currentReservations = CurrentReservationAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return UpcomingReservationsQuery.SearchReservations(_currentReservations)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UpcomingReservationsQuery.SearchReservations,
    ) {
        writer.name("currentReservations")
        CurrentReservationAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.currentReservations)
    }

    private val RESPONSE_NAMES: List<String> = listOf(
        "currentReservations"
    )
}
