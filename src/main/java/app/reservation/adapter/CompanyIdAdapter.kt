/*
 * Reads and writes the companyDetails object of the cancel result, which holds only a nullable
 * companyId string. It never rewinds, so CancellationResultAdapter wraps it in plain obj() rather
 * than a buffered one.
 */
package app.reservation.adapter

import cancelreservation.CancelReservationMutation
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

internal object CompanyIdAdapter : Adapter<CancelReservationMutation.CompanyDetails> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): CancelReservationMutation.CompanyDetails {
        var companyId: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // An absent companyId key and a JSON null both leave the field null, because
                // nothing here is required.
                0 -> companyId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return CancelReservationMutation.CompanyDetails(
            companyId = companyId,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CancelReservationMutation.CompanyDetails,
    ) {
        writer.name("companyId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.companyId)
    }

    /**
     * Position 0 here is the index the when branch above checks.
     */
    private val RESPONSE_NAMES = listOf("companyId")
}
