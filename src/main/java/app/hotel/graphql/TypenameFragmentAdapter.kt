package app.hotel.graphql

import qx.a_2
import qx.b_2
import qx.k_2
import ux.f_2
import ux.g_2

/**
 * Reads __typename, rewinds the reader and then reads the fragment fields from the same object.
 */
object TypenameFragmentAdapter : a_2<OperatingDaysAndHour> {
    override fun a(
        reader: f_2,
        customScalarAdapters: k_2
    ): OperatingDaysAndHour {
        var typename: String? = null
        // The loop continues only while index 0 matches, so the last __typename read wins.
        while (reader.o1(RESPONSE_NAMES) == 0) {
            typename = b_2.a.a(reader, customScalarAdapters)
        }
        reader.q()
        // The fragment fields are read only after the typename loop ends, from the same reader.
        val operatingDaysAndHoursFields = DayHoursAdapter.a(reader, customScalarAdapters)
        // The qx.f_2.a fallback runs only when no __typename was read.
        return OperatingDaysAndHour(
            typename ?: qx.f_2.a(reader, "__typename"),
            operatingDaysAndHoursFields
        )
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: k_2,
        value: OperatingDaysAndHour
    ) {
        writer.A0("__typename")
        b_2.a.b(writer, customScalarAdapters, value.typename)
        // The fragment fields follow __typename directly, with no key of their own.
        DayHoursAdapter.b(writer, customScalarAdapters, value.operatingDaysAndHoursFields)
    }

    private val RESPONSE_NAMES = listOf("__typename")
}
