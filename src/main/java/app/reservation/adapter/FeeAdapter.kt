/*
 * Reads and writes one entry of the reservation's fees list. The own pass looks only for
 * __typename. The reader is then rewound, and ChargeItemAdapter reads the whole entry again to
 * fill taxFeeChargeFields. ReservationAdapter wraps this adapter in obj(true) so that the rewind
 * is possible.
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

internal object FeeAdapter : Adapter<GetReservationDetailsQuery.Fee> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GetReservationDetailsQuery.Fee {
        var __typename: String? = null
        var _taxFeeChargeFields: TaxFeeChargeFields? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Without going back, ChargeItemAdapter would start where the loop stopped and could miss
        // fields that came earlier in the entry.
        reader.rewind()
        _taxFeeChargeFields = ChargeItemAdapter.fromJson(reader, customScalarAdapters)
        // __typename is the only required field, and missingField raises an error if it never
        // appeared.
        return GetReservationDetailsQuery.Fee(
            `__typename` = __typename ?: missingField(reader, "__typename"),
            taxFeeChargeFields = _taxFeeChargeFields,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetReservationDetailsQuery.Fee,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // ChargeItemAdapter writes its fields without a name of their own, into the same entry
        // object right after __typename.
        ChargeItemAdapter.toJson(writer, customScalarAdapters, value.taxFeeChargeFields)
    }

    private val RESPONSE_NAMES = listOf("__typename")
}
