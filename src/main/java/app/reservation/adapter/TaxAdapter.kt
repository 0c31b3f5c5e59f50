/*
 * Reads and writes one entry of the reservation's taxes list, the same way FeeAdapter handles
 * fees. A scan finds __typename, then a rewind lets ChargeItemAdapter read the entry again for
 * taxFeeChargeFields. ReservationAdapter wraps it in obj(true), which buffers the entry and makes
 * the rewind possible.
 */
package app.reservation.adapter

import app.hotel.graphql.TaxFeeChargeFields
import app.hotel.graphql.ChargeItemAdapter
import cancelreservation.GetReservationDetailsQuery
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

internal object TaxAdapter : Adapter<GetReservationDetailsQuery.Tax> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GetReservationDetailsQuery.Tax {
        var __typename: String? = null
        var _taxFeeChargeFields: TaxFeeChargeFields? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The loop stops at the end of the entry, so without going back ChargeItemAdapter could
        // not see fields that were already passed.
        reader.rewind()
        _taxFeeChargeFields = ChargeItemAdapter.fromJson(reader, customScalarAdapters)
        // Only __typename is checked. taxFeeChargeFields is passed on exactly as ChargeItemAdapter
        // returned it.
        return GetReservationDetailsQuery.Tax(
            `__typename` = __typename ?: missingField(reader, "__typename"),
            taxFeeChargeFields = _taxFeeChargeFields,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetReservationDetailsQuery.Tax,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // No name is written for the charge fields. They go into the same entry object after
        // __typename.
        ChargeItemAdapter.toJson(writer, customScalarAdapters, value.taxFeeChargeFields)
    }

    private val RESPONSE_NAMES = listOf("__typename")
}
