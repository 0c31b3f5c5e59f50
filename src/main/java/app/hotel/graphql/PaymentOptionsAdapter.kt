/*
 * Reads and writes ReservationEligibilityFields.ReservationEligibility as a flat JSON object of
 * two nullable booleans, directBill and travelInsurance. Both fields are optional. An absent key
 * and a JSON null both become null, so the result cannot tell them apart.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object PaymentOptionsAdapter : Adapter<ReservationEligibilityFields.ReservationEligibility> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ReservationEligibilityFields.ReservationEligibility {
        var __directBill: Boolean? = null
        var __travelInsurance: Boolean? = null
        // selectName returns the key's index in RESPONSE_NAMES, and any other result ends the
        // loop. For example, {"travelInsurance": false} sets only index 1, giving directBill =
        // null and travelInsurance = false.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __directBill = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> __travelInsurance = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ReservationEligibilityFields.ReservationEligibility(
            directBill = __directBill,
            travelInsurance = __travelInsurance,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ReservationEligibilityFields.ReservationEligibility,
    ) {
        // Keys are written in RESPONSE_NAMES order, and the caller must already have begun the
        // enclosing object.
        writer.name("directBill")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.directBill)
        writer.name("travelInsurance")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.travelInsurance)
    }

    private val RESPONSE_NAMES: List<String> = listOf("directBill", "travelInsurance")
}
