package app.hotel.graphql3

import app.hotel.images.HotelLowestRateQuery.GetHotelAvailabilityLowestRate
import app.hotel.images.HotelLowestRateQuery.LowestRate
import app.hotel.images.HotelLowestRateQuery.Tax
import qx.a_2
import qx.b_2
import qx.k_2
import ux.f_2
import ux.g_2

/**
 * Maps GetHotelAvailabilityLowestRate. Taxes and fees share the type List<Tax?> but are read
 * through different adapters, ChargeItemAdapter and PriceDetailAdapter.
 */
object RoomStayAdapter : a_2<GetHotelAvailabilityLowestRate> {

    private val RESPONSE_NAMES =
        listOf("hotelCode", "startDate", "endDate", "nights", "lowestRate", "taxes", "fees")

    override fun a(
        reader: f_2,
        customScalarAdapters: k_2,
    ): GetHotelAvailabilityLowestRate {
        var _hotelCode: String? = null
        var _startDate: String? = null
        var _endDate: String? = null
        var _nights: Int? = null
        var _lowestRate: LowestRate? = null
        var _taxes: List<Tax?>? = null
        var _fees: List<Tax?>? = null
        while (true) {
            // Branch numbers match the positions in RESPONSE_NAMES, from 0 for hotelCode to 6 for
            // fees.
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> _hotelCode = b_2.a.a(reader, customScalarAdapters)
                1 -> _startDate = b_2.a.a(reader, customScalarAdapters)
                2 -> _endDate = b_2.a.a(reader, customScalarAdapters)
                // nights is an Int, so it uses b_2.b instead of b_2.a like the text fields.
                3 -> _nights = b_2.b.a(reader, customScalarAdapters)
                4 -> _lowestRate =
                    b_2.b(b_2.c(RateOptionsAdapter)).a(reader, customScalarAdapters)

                5 -> _taxes = b_2.b(b_2.a(b_2.b(b_2.c(ChargeItemAdapter))))
                    .a(reader, customScalarAdapters)

                6 -> _fees = b_2.b(b_2.a(b_2.b(b_2.c(
                    PriceDetailAdapter
                ))))
                    .a(reader, customScalarAdapters)

                else -> break
            }
        }
        // These checks run after the loop, so the order of input fields does not matter. Only
        // hotelCode, startDate, endDate and nights are checked; lowestRate, taxes and fees may
        // stay null.
        if (_hotelCode == null) {
            qx.f_2.a(reader, "hotelCode")
        }
        if (_startDate == null) {
            qx.f_2.a(reader, "startDate")
        }
        if (_endDate == null) {
            qx.f_2.a(reader, "endDate")
        }
        if (_nights == null) {
            qx.f_2.a(reader, "nights")
        }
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

    override fun b(
        writer: g_2,
        customScalarAdapters: k_2,
        value: GetHotelAvailabilityLowestRate,
    ): Unit {
        writer.A0("hotelCode")
        b_2.a.b(writer, customScalarAdapters, value.hotelCode)
        writer.A0("startDate")
        b_2.a.b(writer, customScalarAdapters, value.startDate)
        writer.A0("endDate")
        b_2.a.b(writer, customScalarAdapters, value.endDate)
        writer.A0("nights")
        b_2.b.b(writer, customScalarAdapters, value.nights)
        writer.A0("lowestRate")
        // Each write call repeats the wrapper from its matching read branch, and changing one side
        // alone breaks the round trip.
        b_2.b(b_2.c(RateOptionsAdapter)).b(writer, customScalarAdapters, value.lowestRate)
        writer.A0("taxes")
        b_2.b(b_2.a(b_2.b(b_2.c(ChargeItemAdapter)))).b(writer,
            customScalarAdapters,
            value.taxes)
        writer.A0("fees")
        b_2.b(b_2.a(b_2.b(b_2.c(PriceDetailAdapter))))
            .b(writer, customScalarAdapters, value.fees)
    }
}
