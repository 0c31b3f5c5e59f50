package app.graphql.adapter2

import app.hotel.query.GetHotelQuery
import qx.a_2
import qx.b_2
import qx.k_2
import ux.f_2
import ux.g_2

object AgeTierAdapter : a_2<GetHotelQuery.ChildAgeTier> {
        /**
         * maxAge comes before minAge, so branch 1 fills maxAge and branch 2 fills minAge; reorder
         * both or neither.
         */
        private val FIELD_NAMES = listOf("tierCode", "maxAge", "minAge")

    override fun a(reader: f_2, customScalarAdapters: k_2): GetHotelQuery.ChildAgeTier {
        var tierCode: String? = null
        var maxAge: Int? = null
        var minAge: Int? = null
        while (true) {
            when (reader.o1(FIELD_NAMES)) {
                0 -> tierCode = b_2.i.a(reader, customScalarAdapters)
                1 -> maxAge = b_2.k.a(reader, customScalarAdapters)
                2 -> minAge = b_2.k.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // Every field is optional and passed on as read, with absent ones as null.
        return GetHotelQuery.ChildAgeTier(
          tierCode = tierCode,
          maxAge = maxAge,
          minAge = minAge
        )
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: k_2,
        value: GetHotelQuery.ChildAgeTier,
    ) {
        writer.A0("tierCode")
        b_2.i.b(writer, customScalarAdapters, value.tierCode)

        writer.A0("maxAge")
        b_2.k.b(writer, customScalarAdapters, value.maxAge)

        writer.A0("minAge")
        b_2.k.b(writer, customScalarAdapters, value.minAge)
    }
}
