/*
 * Reads and writes the top-level data of PastReservationsQuery, whose only field is
 * searchReservations. It delegates that object to PastReservationsAdapter, which delegates each
 * list entry to PastReservationAdapter.
 */
package app.reservation.adapter

import cancelreservation.PastReservationsQuery
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object PastSearchRootAdapter : Adapter<PastReservationsQuery.Data> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): PastReservationsQuery.Data {
        var _searchReservations: PastReservationsQuery.SearchReservations? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // No rewind happens at this level, so obj() needs no buffering. A null or absent
                // searchReservations yields a Data holding null.
                0 -> _searchReservations = PastReservationsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return PastReservationsQuery.Data(_searchReservations)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PastReservationsQuery.Data,
    ) {
        writer.name("searchReservations")
        PastReservationsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.searchReservations)
    }

    private val RESPONSE_NAMES: List<String> = listOf(
        "searchReservations"
    )
}
