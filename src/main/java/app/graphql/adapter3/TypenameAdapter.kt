package app.graphql.adapter3

import app.hotel.graphql.RoomRateAdapter
import app.hotel.roomrate.RoomRateQuery
import qx.a_2
import qx.b_2
import qx.k_2
import ux.f_2
import ux.g_2

/**
 * A DefaultRate combines __typename with fragment fields that RoomRateAdapter reads from the same
 * JSON object.
 */
object TypenameAdapter : a_2<RoomRateQuery.DefaultRate> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun a(reader: f_2, customScalarAdapters: k_2): RoomRateQuery.DefaultRate {
        var typename: String? = null

        while (true) {
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> typename = b_2.a.a(reader, customScalarAdapters)
                else -> break
            }
        }

        // Rewind so the fragment fields are read from the same object
        reader.q()
        // The fragment is read before the typename check, so it is decoded even when __typename is
        // missing.
        val roomRateFields = RoomRateAdapter.a(reader, customScalarAdapters)

        if (typename == null) {
            qx.f_2.a(reader, "__typename")
        }

        return RoomRateQuery.DefaultRate(typename = typename!!, roomRateFields = roomRateFields)
    }

    override fun b(writer: g_2, customScalarAdapters: k_2, value: RoomRateQuery.DefaultRate) {
        // The fragment fields follow __typename in the same object, with no nested key, matching
        // how a() reads them.
        writer.A0("__typename")
        b_2.a.b(writer, customScalarAdapters, value.typename)
        RoomRateAdapter.b(writer, customScalarAdapters, value.roomRateFields)
    }
}
