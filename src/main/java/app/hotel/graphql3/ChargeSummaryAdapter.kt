package app.hotel.graphql3

import app.hotel.images.HotelLowestRateQuery.FetchHotelSummary
import app.hotel.images.HotelLowestRateQuery.SummaryTax
import app.hotel.images.HotelLowestRateQuery.Tax
import qx.a_2
import qx.b_2
import qx.k_2
import ux.f_2
import ux.g_2

/**
 * Maps FetchHotelSummary. Taxes go through TaxItemAdapter into SummaryTax, while fees go through
 * HotelAvailabilityNodeAdapter into Tax.
 */
object ChargeSummaryAdapter : a_2<FetchHotelSummary> {

    private val RESPONSE_NAMES = listOf("code", "taxes", "fees")

    override fun a(
        reader: f_2,
        customScalarAdapters: k_2,
    ): FetchHotelSummary {
        var _code: String? = null
        var _taxes: List<SummaryTax?>? = null
        var _fees: List<Tax?>? = null
        while (true) {
            // Branch numbers follow the positions in RESPONSE_NAMES, so reorder the list and the
            // branches together.
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> _code = b_2.a.a(reader, customScalarAdapters)

                1 -> _taxes = b_2.b(b_2.a(b_2.b(b_2.c(
                    TaxItemAdapter,
                    true
                ))))
                    .a(reader, customScalarAdapters)

                2 -> _fees = b_2.b(b_2.a(b_2.b(b_2.c(
                    HotelAvailabilityNodeAdapter,
                    true
                ))))
                    .a(reader, customScalarAdapters)

                else -> break
            }
        }
        // Only code is checked after the loop, so taxes and fees may stay null when absent.
        if (_code == null) {
            qx.f_2.a(reader, "code")
        }
        return FetchHotelSummary(
            code = _code,
            taxes = _taxes,
            fees = _fees
        )
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: k_2,
        value: FetchHotelSummary,
    ): Unit {
        // The write wrappers mirror the read wrappers; change both sides together.
        writer.A0("code")
        b_2.a.b(writer, customScalarAdapters, value.code)
        writer.A0("taxes")
        b_2.b(b_2.a(b_2.b(b_2.c(TaxItemAdapter, true))))
            .b(writer, customScalarAdapters, value.taxes)
        writer.A0("fees")
        b_2.b(b_2.a(b_2.b(b_2.c(HotelAvailabilityNodeAdapter, true))))
            .b(writer, customScalarAdapters, value.fees)
    }
}
