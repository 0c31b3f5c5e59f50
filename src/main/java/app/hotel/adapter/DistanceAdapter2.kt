package app.hotel.adapter

import app.hotels.FenvoFenQuery

/**
 * Adapter for the DistanceFromOrigin object
 */

@Suppress("UNUSED")
object DistanceAdapter2 : qx.a_2<FenvoFenQuery.DistanceFromOrigin> {
    private val responseNames = listOf("distance")

    override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): FenvoFenQuery.DistanceFromOrigin {
        var distance: FenvoFenQuery.Distance? = null

        while (true) {
            when (reader.o1(responseNames)) {
                // The single distance key nests a MeasurementAdapter object. The writer uses the
                // same wrapping, so change both together.
                0 -> distance = qx.b_2.b(qx.b_2.c(MeasurementAdapter, false)).a(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing distance still yields the wrapper, with a null distance.
        return FenvoFenQuery.DistanceFromOrigin(
            distance = distance
        )
    }

    override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: FenvoFenQuery.DistanceFromOrigin) {
        writer.A0("distance")
        qx.b_2.b(qx.b_2.c(MeasurementAdapter, false)).b(writer, customScalarAdapters, value.distance)
    }
}
