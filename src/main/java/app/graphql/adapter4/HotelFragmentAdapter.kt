package app.graphql.adapter4

import app.hotel.graphql.PaymentScheduleItemAdapter
import app.hotel4.FetchHotelQuery.Fee

object HotelFragmentAdapter : qx.a_2<Fee> {
    private val RESPONSE_KEYS = listOf("__typename")
    /**
     * Reads __typename first, then hands the same object to PaymentScheduleItemAdapter to build
     * HotelTaxAndFeeFields.
     */
    override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): Fee {
        var typename: String? = null
        loop@ while (true) {
            when (reader.o1(RESPONSE_KEYS)) {
                0 -> typename = qx.b_2.a.a(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Rewind so the fragment adapter reads the same object again
        reader.q()
        val fragment_HotelTaxAndFeeFields: app.hotel.graphql.HotelTaxAndFeeFields = PaymentScheduleItemAdapter.a(reader, customScalarAdapters)
        // If __typename is missing, it falls back to qx.f_2.a with the field name.
        return Fee(
            __typename = typename ?: qx.f_2.a(reader, "__typename"),
            hotelTaxAndFeeFields = fragment_HotelTaxAndFeeFields
        )
    }

    override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: Fee) {
        writer.A0("__typename")
        qx.b_2.a.b(writer, customScalarAdapters, value.__typename)
        // The fragment fields are written after __typename into the same object, with no key of
        // their own.
        PaymentScheduleItemAdapter.b(writer, customScalarAdapters, value.hotelTaxAndFeeFields)
    }
}
