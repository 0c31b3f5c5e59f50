package app.graphql.adapter2

import app.hotel.query.GetHotelQuery
import qx.a_2
import qx.b_2
import qx.k_2
import ux.f_2
import ux.g_2

/**
 * Builds CheckInPolicy; TimeRestrictionAltAdapter reads the same two names into CheckOutPolicy, so
 * keep the two in step.
 */
object TimeRestrictionAdapter : a_2<GetHotelQuery.CheckInPolicy> {
        private val FIELD_NAMES = listOf("time", "unrestricted")

    override fun a(
        reader: f_2,
        customScalarAdapters: k_2,
    ): GetHotelQuery.CheckInPolicy {
        var time: String? = null
        var unrestricted: Boolean? = null
        while (true) {
            // Each branch number is the name's position in FIELD_NAMES; any other result ends the
            // object.
            when (reader.o1(FIELD_NAMES)) {
                0 -> time = b_2.i.a(reader, customScalarAdapters)
                1 -> unrestricted = b_2.l.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both fields are optional: a missing one is passed on as null rather than failing.
        return GetHotelQuery.CheckInPolicy(
          time = time,
          unrestricted = unrestricted
        )
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: k_2,
        value: GetHotelQuery.CheckInPolicy,
    ) {
        writer.A0("time")
        b_2.i.b(writer, customScalarAdapters, value.time)

        writer.A0("unrestricted")
        b_2.l.b(writer, customScalarAdapters, value.unrestricted)
    }
}
