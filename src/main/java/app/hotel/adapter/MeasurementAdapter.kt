package app.hotel.adapter

import app.hotels.FenvoFenQuery

/**
 * Adapter for a distance, which has a value and units
 */

@Suppress("UNUSED")
internal object MeasurementAdapter : qx.a_2<FenvoFenQuery.Distance> {
    /**
     * value is read as a Double and units as a String, through different scalar adapters. The
     * index order here fixes the branches.
     */
    private val responseNames = listOf("value", "units")

    override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): FenvoFenQuery.Distance {
        var value: Double? = null
        var units: String? = null
        while (true) {
            when (reader.o1(responseNames)) {
                0 -> value = qx.b_2.j.a(reader, customScalarAdapters)
                1 -> units = qx.b_2.i.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // Either part may be null; a value of 2.5 with units absent still yields a Distance.
        return FenvoFenQuery.Distance(
            value = value,
            units = units
        )
    }

    override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: FenvoFenQuery.Distance) {
        writer.A0("value")
        qx.b_2.j.b(writer, customScalarAdapters, value.value)
        writer.A0("units")
        qx.b_2.i.b(writer, customScalarAdapters, value.units)
    }
}
