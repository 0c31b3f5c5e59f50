/*
 * Converts one past reservation of PastReservationsQuery between JSON and its model: a __typename
 * string plus a ReservationSummaryFields fragment parsed by LoyaltyDataAdapter from the same
 * object. fromJson reads __typename, rewinds, and lets the fragment adapter start over. This
 * depends on PastReservationsAdapter wrapping each entry with obj(true) so the object is buffered.
 */
package app.reservation.adapter

import app.loyalty.hotel.LoyaltyDataAdapter
import app.loyalty.hotel.ReservationSummaryFields
import cancelreservation.PastReservationsQuery
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object PastReservationAdapter : Adapter<PastReservationsQuery.PastReservation> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): PastReservationsQuery.PastReservation {
        var _typename: String? = null
        while (true) {
            // A result of 0 means __typename, the single entry in RESPONSE_NAMES. Any other result
            // leads to the fragment path, whose return ends the loop. missingField throws if
            // __typename was never read.
            if (reader.selectName(RESPONSE_NAMES) == 0) {
                _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                continue
            }
            // Rewind so the fragment adapter reads the same object from its start
            reader.rewind()
            val _reservationSummaryFields: ReservationSummaryFields = LoyaltyDataAdapter.fromJson(reader, customScalarAdapters)
            return PastReservationsQuery.PastReservation(
                __typename = _typename ?: missingField(reader, "__typename"),
                reservationSummaryFields = _reservationSummaryFields,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PastReservationsQuery.PastReservation,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // The fragment is written into the same object right after __typename, with no field name
        // of its own.
        LoyaltyDataAdapter.toJson(writer, customScalarAdapters, value.reservationSummaryFields)
    }

    private val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )
}
