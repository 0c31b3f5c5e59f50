/*
 * Converts one hotel's lowest-rate availability record between JSON and
 * GetHotelAvailabilityLowestRate. fromJson reads the seven listed keys in any order and hands the
 * nested lowestRate object and the taxes and fees arrays to their own adapters. It then requires
 * hotelCode, startDate, endDate and nights before building the result. toJson writes the same
 * seven keys in list order, and nullable() turns a missing rate or list into JSON null.
 */
package app.hotel.graphql3

import app.hotel.images.HotelLowestRateQuery.GetHotelAvailabilityLowestRate
import app.hotel.images.HotelLowestRateQuery.LowestRate
import app.hotel.images.HotelLowestRateQuery.Fee
import app.hotel.images.HotelLowestRateQuery.Tax
import com.apollographql.apollo.api.IntAdapter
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
 * Maps GetHotelAvailabilityLowestRate. Taxes (List<Tax>) and fees (List<Fee>) are read through
 * different adapters, ChargeItemAdapter and PriceDetailAdapter.
 */
object RoomStayAdapter : Adapter<GetHotelAvailabilityLowestRate> {

    /**
     * Each name's position is the index selectName returns, so reordering this list without
     * reordering the when branches would store values in the wrong variables.
     */
    private val RESPONSE_NAMES =
        listOf("hotelCode", "startDate", "endDate", "nights", "lowestRate", "taxes", "fees")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GetHotelAvailabilityLowestRate {
        var _hotelCode: String? = null
        var _startDate: String? = null
        var _endDate: String? = null
        var _nights: Int? = null
        var _lowestRate: LowestRate? = null
        var _taxes: List<Tax>? = null
        var _fees: List<Fee>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _hotelCode = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _startDate = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> _endDate = StringAdapter.fromJson(reader, customScalarAdapters)
                // nights is an Int, so it uses IntAdapter instead of StringAdapter like the text fields.
                3 -> _nights = IntAdapter.fromJson(reader, customScalarAdapters)
                // Unlike the obj(true) wrappers in ChargeSummaryAdapter, the adapters here are
                // wrapped with obj() without buffering. RateOptionsAdapter itself applies
                // obj(true) to memberRate, whose adapter rewinds.
                4 -> _lowestRate =
                    RateOptionsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)

                5 -> _taxes = ChargeItemAdapter.obj().list().nullable()
                    .fromJson(reader, customScalarAdapters)

                6 -> _fees = PriceDetailAdapter.obj().list().nullable()
                    .fromJson(reader, customScalarAdapters)

                else -> break
            }
        }
        // Each missingField call throws, so the checks run in this order and the first absent
        // required key is the one reported. For example, a record missing both startDate and
        // nights fails on startDate. After these checks, all four locals are smart-cast to
        // non-null.
        if (_hotelCode == null) {
            missingField(reader, "hotelCode")
        }
        if (_startDate == null) {
            missingField(reader, "startDate")
        }
        if (_endDate == null) {
            missingField(reader, "endDate")
        }
        if (_nights == null) {
            missingField(reader, "nights")
        }
        // lowestRate, taxes and fees have no check, so an absent key and an explicit null both
        // give null here.
        return GetHotelAvailabilityLowestRate(
            hotelCode = _hotelCode,
            startDate = _startDate,
            endDate = _endDate,
            nights = _nights,
            lowestRate = _lowestRate,
            taxes = _taxes,
            fees = _fees
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetHotelAvailabilityLowestRate,
    ): Unit {
        writer.name("hotelCode")
        StringAdapter.toJson(writer, customScalarAdapters, value.hotelCode)
        writer.name("startDate")
        StringAdapter.toJson(writer, customScalarAdapters, value.startDate)
        writer.name("endDate")
        StringAdapter.toJson(writer, customScalarAdapters, value.endDate)
        writer.name("nights")
        IntAdapter.toJson(writer, customScalarAdapters, value.nights)
        writer.name("lowestRate")
        // The wrapping chains here must match those in fromJson, so the written JSON reads back
        // into the same shape.
        RateOptionsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.lowestRate)
        writer.name("taxes")
        ChargeItemAdapter.obj().list().nullable().toJson(writer,
            customScalarAdapters,
            value.taxes)
        writer.name("fees")
        PriceDetailAdapter.obj().list().nullable()
            .toJson(writer, customScalarAdapters, value.fees)
    }
}
