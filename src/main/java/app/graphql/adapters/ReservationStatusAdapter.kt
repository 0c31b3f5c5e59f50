package app.graphql.adapters

import app.hotel.query2.LookupReservationQuery
import api.Adapter
import api.Adapters
import api.CustomScalarAdapters
import api.FieldErrors
import json.JsonReader2
import json.JsonWriter2

/**
 * Maps the fetchReservation object, whose only field, status, is required.
 */
object ReservationStatusAdapter : Adapter<LookupReservationQuery.FetchReservation> {
    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): LookupReservationQuery.FetchReservation {
        var status: String? = null

        while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
                0 -> status = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return LookupReservationQuery.FetchReservation(
            status = status ?: FieldErrors.missingField(reader, "status")
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: LookupReservationQuery.FetchReservation) {
        writer.name("status")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.status)
    }

    private val RESPONSE_NAMES = listOf("status")
}
