package app.graphql.adapter3

import app.hotel.roomrate.LandeVoQuery
import qx.a_2
import qx.b_2
import qx.k_2
import ux.f_2
import ux.g_2

/**
 * Holds occupancy details. Both fields are optional, and a field missing from the response is
 * null.
 */
object OccupancyAdapter : a_2<LandeVoQuery.Value3> {

    private val RESPONSE_NAMES = listOf(
        "maxOccupancy",
        "extraBed"
    )

    override fun a(
        reader: f_2,
        customScalarAdapters: k_2
    ): LandeVoQuery.Value3 {

        var maxOccupancy: Int? = null
        var extraBed: Boolean? = null

        while (true) {
            // 0 is maxOccupancy and 1 is extraBed. Any other index ends the loop.
            when (reader.o1(RESPONSE_NAMES)) {

                0 -> maxOccupancy =
                    b_2.k.a(reader, customScalarAdapters)

                1 -> extraBed =
                    b_2.l.a(reader, customScalarAdapters)

                else -> break
            }
        }

        return LandeVoQuery.Value3(
            maxOccupancy = maxOccupancy,
            extraBed = extraBed
        )
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: k_2,
        value: LandeVoQuery.Value3
    ) {

        // Both keys are always written, in the same order as RESPONSE_NAMES.
        writer.A0("maxOccupancy")
        b_2.k.b(
            writer,
            customScalarAdapters,
            value.maxOccupancy
        )

        writer.A0("extraBed")
        b_2.l.b(
            writer,
            customScalarAdapters,
            value.extraBed
        )
    }
}
