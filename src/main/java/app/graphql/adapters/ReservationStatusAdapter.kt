package app.graphql.adapters

import app.hotel.query2.LookupReservationQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader as JsonReader2
import com.apollographql.apollo.api.json.JsonWriter as JsonWriter2
import com.apollographql.apollo.api.StringAdapter

/**
 * Maps the fetchReservation object, whose only field, status, is required.
 */
object ReservationStatusAdapter : Adapter<LookupReservationQuery.FetchReservation> {
    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): LookupReservationQuery.FetchReservation {
        var status: String? = null

        while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
                0 -> status = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return LookupReservationQuery.FetchReservation(
            status = status ?: missingField(reader, "status")
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: LookupReservationQuery.FetchReservation) {
        writer.name("status")
        StringAdapter.toJson(writer, customScalarAdapters, value.status)
    }

    private val RESPONSE_NAMES = listOf("status")
}
