package app.graphql.adapter4

import app.hotel.graphql.RoomRateAdapter
import app.hotel4.RoomQueueQuery

object RatePlanAdapter: qx.a_2<RoomQueueQuery.DefaultRate> {
    override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): RoomQueueQuery.DefaultRate {
        var typename: String? = null
        while (true) {
            // Only __typename is collected here; RoomRateAdapter reads the fragment fields from
            // the same reader afterwards.
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> typename = qx.b_2.a.a(reader, customScalarAdapters)
                else -> break
            }
        }

        // rewind before reading the fragment fields
        reader.q()
        // Must run after the typename loop and the rewind above.
        val rateFields = RoomRateAdapter.a(reader, customScalarAdapters)

        return RoomQueueQuery.DefaultRate(
            typeName = typename ?: qx.f_2.a(reader, "__typename"),
            rateFields = rateFields
        )
    }

    /**
     * Writes the same shape that is read above: __typename, then the fragment's fields at the same
     * level.
     */
    override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: RoomQueueQuery.DefaultRate) {
        writer.A0("__typename")
        qx.b_2.a.b(writer, customScalarAdapters, value.typeName)

        // fragment fields are written inline
        RoomRateAdapter.b(writer, customScalarAdapters, value.rateFields)
    }


    private val RESPONSE_NAMES = listOf("__typename")

}
