package app.graphql.adapter2

import app.hotel.query.GetHotelQuery
import qx.a_2
import qx.b_2
import qx.k_2
import ux.f_2
import ux.g_2

/**
 * Same names and reading steps as TimeRestrictionAdapter, but the result is CheckOutPolicy; only
 * the target type differs.
 */
object TimeRestrictionAltAdapter : a_2<GetHotelQuery.CheckOutPolicy> {
       private val FIELD_NAMES = listOf("time", "unrestricted")

    override fun a(
        reader: f_2,
        customScalarAdapters: k_2,
    ): GetHotelQuery.CheckOutPolicy {
        var time: String? = null
        var unrestricted: Boolean? = null
        while (true) {
            when (reader.o1(FIELD_NAMES)) {
                0 -> time = b_2.i.a(reader, customScalarAdapters)
                1 -> unrestricted = b_2.l.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing time or unrestricted field gives null here, not an error.
        return GetHotelQuery.CheckOutPolicy(
          time = time,
          unrestricted = unrestricted
        )
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: k_2,
        value: GetHotelQuery.CheckOutPolicy,
    ) {
        // The written names must match FIELD_NAMES, so that output written here can be read back
        // by a.
        writer.A0("time")
        b_2.i.b(writer, customScalarAdapters, value.time)

        writer.A0("unrestricted")
        b_2.l.b(writer, customScalarAdapters, value.unrestricted)
    }
}
