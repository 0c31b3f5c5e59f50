package app.graphql.adapter2

import app.hotel.query.GetHotelQuery
import qx.a_2
import qx.b_2
import qx.k_2
import ux.f_2
import ux.g_2

/**
 * One key paired with a list of entries parsed by DetailsListAdapter.
 */
object KeyValueAdapter : a_2<GetHotelQuery.ExtrasContentEntry> {
         private val FIELD_NAMES = listOf("key", "value")

    override fun a(
        reader: f_2,
        customScalarAdapters: k_2,
    ): GetHotelQuery.ExtrasContentEntry {
        var key: String? = null
        // Named value, so in b the entry's list is reached as value.value.
        var value: List<GetHotelQuery.DetailsList?>? = null
        while (true) {
            when (reader.o1(FIELD_NAMES)) {
                0 -> key = b_2.i.a(reader, customScalarAdapters)
                1 -> value = b_2.b(b_2.a(b_2.b(b_2.d(DetailsListAdapter, false, 1, null)))).a(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both fields are optional; missing ones stay null.
        return GetHotelQuery.ExtrasContentEntry(
          key = key,
          value = value
        )
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: k_2,
        value: GetHotelQuery.ExtrasContentEntry,
    ) {
        writer.A0("key")
        b_2.i.b(writer, customScalarAdapters, value.key)

        writer.A0("value")
        b_2.b(b_2.a(b_2.b(b_2.d(DetailsListAdapter, false, 1, null)))).b(writer, customScalarAdapters, value.value)
    }
}
