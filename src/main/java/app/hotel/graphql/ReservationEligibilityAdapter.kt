/*
 * Converts the single reservationEligibility key between JSON and ReservationEligibilityFields and
 * hands the nested object to PaymentOptionsAdapter. fromJson and toJson wrap that adapter the same
 * way. If the key never appears, the loop ends with the local still null and that null is passed
 * to the constructor.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object ReservationEligibilityAdapter : Adapter<ReservationEligibilityFields> {
    private val RESPONSE_FIELDS = listOf(
    "reservationEligibility",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReservationEligibilityFields {
        var reservationEligibility: ReservationEligibilityFields.ReservationEligibility? = null
        while(true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                // PaymentOptionsAdapter is wrapped by obj() and then nullable(). There is no null
                // check afterwards, so the value may stay null.
                0 -> reservationEligibility = PaymentOptionsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return ReservationEligibilityFields(
            reservationEligibility = reservationEligibility,
        )
    }

    /**
     * obj() places PaymentOptionsAdapter's fields inside their own JSON object, and nullable()
     * writes a JSON null when the value is null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ReservationEligibilityFields) {
        writer.name("reservationEligibility")
        PaymentOptionsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.reservationEligibility)
    }
}
