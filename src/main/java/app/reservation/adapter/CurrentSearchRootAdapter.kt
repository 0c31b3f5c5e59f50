/*
 * Reads and writes the top-level data of UpcomingReservationsQuery, whose only field is
 * searchReservations. A response is parsed top-down: here, then CurrentReservationsAdapter for the
 * search object, then CurrentReservationAdapter for each list entry.
 */
package app.reservation.adapter

import cancelreservation.UpcomingReservationsQuery
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object CurrentSearchRootAdapter : Adapter<UpcomingReservationsQuery.Data> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): UpcomingReservationsQuery.Data {
        var _searchReservations: UpcomingReservationsQuery.SearchReservations? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Plain obj() is enough at this level because nothing here rewinds. Both a JSON
                // null and a missing field leave searchReservations null in the result.
                0 -> _searchReservations = CurrentReservationsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return UpcomingReservationsQuery.Data(_searchReservations)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UpcomingReservationsQuery.Data,
    ) {
        writer.name("searchReservations")
        CurrentReservationsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.searchReservations)
    }

    private val RESPONSE_NAMES: List<String> = listOf(
        "searchReservations"
    )
}
