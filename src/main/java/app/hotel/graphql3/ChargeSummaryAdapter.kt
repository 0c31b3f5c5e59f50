/*
 * Converts the summary object of the lowest-rate query between JSON and FetchHotelSummary, where
 * code is required and both charge lists are optional. fromJson reads the keys in any order into
 * locals, then checks code before building the result. toJson writes code, taxes and fees in that
 * order.
 */
package app.hotel.graphql3

import app.hotel.images.HotelLowestRateQuery.FetchHotelSummary
import app.hotel.images.HotelLowestRateQuery.Fee1
import app.hotel.images.HotelLowestRateQuery.Tax1
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

/**
 * Maps FetchHotelSummary. Taxes go through TaxItemAdapter into Tax1, while fees go through
 * HotelAvailabilityNodeAdapter into Fee1.
 */
object ChargeSummaryAdapter : Adapter<FetchHotelSummary> {

    private val RESPONSE_NAMES = listOf("code", "taxes", "fees")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): FetchHotelSummary {
        var _code: String? = null
        var _taxes: List<Tax1>? = null
        var _fees: List<Fee1>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _code = StringAdapter.fromJson(reader, customScalarAdapters)

                // obj(true) buffers each list element so the element adapter can rewind and read
                // it twice, as TaxItemAdapter does for its fragment fields.
                1 -> _taxes = TaxItemAdapter.obj(true).list().nullable()
                    .fromJson(reader, customScalarAdapters)

                2 -> _fees = HotelAvailabilityNodeAdapter.obj(true).list().nullable()
                    .fromJson(reader, customScalarAdapters)

                else -> break
            }
        }
        // missingField does not return, so _code is smart-cast to a non-null String in the
        // constructor call below; taxes and fees have no such check and may stay null.
        if (_code == null) {
            missingField(reader, "code")
        }
        return FetchHotelSummary(
            code = _code,
            taxes = _taxes,
            fees = _fees
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: FetchHotelSummary,
    ): Unit {
        writer.name("code")
        StringAdapter.toJson(writer, customScalarAdapters, value.code)
        writer.name("taxes")
        // This must use the same obj(true).list().nullable() chain as fromJson, so a null list is
        // written as null and each element keeps the shape fromJson expects.
        TaxItemAdapter.obj(true).list().nullable()
            .toJson(writer, customScalarAdapters, value.taxes)
        writer.name("fees")
        HotelAvailabilityNodeAdapter.obj(true).list().nullable()
            .toJson(writer, customScalarAdapters, value.fees)
    }
}
