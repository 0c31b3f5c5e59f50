package app.hotel.graphql3

import app.fees.TaxAndFeesFieldsAdapter
import app.hotel.images.HotelLowestRateQuery.SummaryTax
import qx.a_2
import qx.b_2
import qx.k_2
import ux.f_2
import ux.g_2

object TaxItemAdapter : a_2<SummaryTax> {

    private val RESPONSE_NAMES = listOf("__typename")

    override fun a(
        reader: f_2,
        customScalarAdapters: k_2,
    ): SummaryTax {
        var __typename: String? = null
        while (true) {
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> __typename = b_2.a.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // Read the object again from its start for the fragment fields
        reader.q()
        // As in MemberRateAdapter, TaxAndFeesFieldsAdapter reads the object again after __typename
        // has been collected.
        val taxAndFeesFields = TaxAndFeesFieldsAdapter.a(reader, customScalarAdapters)
        if (__typename == null) {
            qx.f_2.a(reader, "__typename")
        }
        return SummaryTax(
            __typename = __typename,
            taxAndFeesFields = taxAndFeesFields
        )
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: k_2,
        value: SummaryTax,
    ): Unit {
        writer.A0("__typename")
        b_2.a.b(writer, customScalarAdapters, value.__typename)
        // The fragment fields are written inline after __typename, not under a nested key.
        TaxAndFeesFieldsAdapter.b(writer, customScalarAdapters, value.taxAndFeesFields)
    }
}
