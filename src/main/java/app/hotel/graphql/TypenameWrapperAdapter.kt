package app.hotel.graphql

import qx.a_2
import qx.b_2
import qx.k_2
import ux.f_2
import ux.g_2

object TypenameWrapperAdapter : a_2<AvgNightlyFees> {

    // region methods

    override fun a(reader: f_2, customScalarAdapters: k_2): AvgNightlyFees {
        var typename: String? = null
        // Only __typename is matched here; the loop stops as soon as the result is not 0.
        while (reader.o1(RESPONSE_NAMES) == 0) {
            typename = b_2.a.a(reader, customScalarAdapters)
        }
        // Rewind so the fragment adapter reads the same object
        reader.q()
        // The price fields are read only after the typename loop and are stored as
        // itemizedTaxFeeAmount.
        val itemizedTaxFeeAmount = PriceAdapter.a(reader, customScalarAdapters)
        return AvgNightlyFees(typename ?: qx.f_2.a(reader, "__typename"), itemizedTaxFeeAmount)
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: k_2,
        value: AvgNightlyFees
    ) {
        writer.A0("__typename")
        b_2.a.b(writer, customScalarAdapters, value.typename)
        // The price fields follow __typename without a key of their own.
        PriceAdapter.b(writer, customScalarAdapters, value.itemizedTaxFeeAmountFields)
    }

    // endregion

    // region constants

    private val RESPONSE_NAMES = listOf("__typename")

    // endregion
}
