package app.graphql.adapter2

import app.hotel.query.GetHotelQuery
import qx.a_2
import qx.b_2
import qx.k_2
import ux.f_2
import ux.g_2

object AgeRestrictionAdapter : a_2<GetHotelQuery.ChildAge> {
        /**
         * Positions 0 to 2 map to maxChildAge, ageRequired and childAgeTiers in the branches
         * below.
         */
        private val FIELD_NAMES = listOf("maxChildAge", "ageRequired", "childAgeTiers")

    override fun a(reader: f_2, customScalarAdapters: k_2): GetHotelQuery.ChildAge {
        var maxChildAge: Int? = null
        var ageRequired: Boolean? = null
        // The tiers are read by AgeTierAdapter; all three fields stay null if absent.
        var childAgeTiers: List<GetHotelQuery.ChildAgeTier>? = null
        while (true) {
            when (reader.o1(FIELD_NAMES)) {
                0 -> maxChildAge = b_2.k.a(reader, customScalarAdapters)
                1 -> ageRequired = b_2.l.a(reader, customScalarAdapters)
                // This list chain must match the one used in b, or reading and writing would
                // disagree on the shape.
                2 -> childAgeTiers = b_2.b(b_2.a(b_2.d(AgeTierAdapter, false, 1, null))).a(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetHotelQuery.ChildAge(
          maxChildAge = maxChildAge,
          ageRequired = ageRequired,
          childAgeTiers = childAgeTiers
        )
    }

    override fun b(writer: g_2, customScalarAdapters: k_2, value: GetHotelQuery.ChildAge) {
        writer.A0("maxChildAge")
        b_2.k.b(writer, customScalarAdapters, value.maxChildAge)

        writer.A0("ageRequired")
        b_2.l.b(writer, customScalarAdapters, value.ageRequired)

        writer.A0("childAgeTiers")
        b_2.b(b_2.a(b_2.d(AgeTierAdapter, false, 1, null))).b(writer, customScalarAdapters, value.childAgeTiers)
    }
}
