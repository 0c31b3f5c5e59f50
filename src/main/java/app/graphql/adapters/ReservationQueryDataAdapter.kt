package app.graphql.adapters

import app.hotel.query2.LookupReservationQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader as JsonReader2
import com.apollographql.apollo.api.json.JsonWriter as JsonWriter2

/**
 * Top-level data for LookupReservationQuery. fetchReservation is nullable, so an object without it
 * still yields Data holding null.
 */
object ReservationQueryDataAdapter : Adapter<LookupReservationQuery.Data> {
    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): LookupReservationQuery.Data {
        var fetchReservation: LookupReservationQuery.FetchReservation? = null

        while(true) {
            // Only index 0 is read, and any other result from selectName ends the loop.
            when(reader.selectName(RESPONSE_NAMES)) {
                0 -> fetchReservation = ReservationStatusAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return LookupReservationQuery.Data(
            fetchReservation = fetchReservation
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: LookupReservationQuery.Data) {
        writer.name("fetchReservation")
        ReservationStatusAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.fetchReservation)
    }

    private val RESPONSE_NAMES = listOf("fetchReservation")
}
