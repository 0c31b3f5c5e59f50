package app.loyalty.adapter

import app.loyalty.activity.GetDorraNorStatementQuery.Hotel
import app.loyalty.activity.GetDorraNorStatementQuery.Value

/**
 * Reads one hotels entry: a key string and a nested value object handled by HotelAdapter.
 */
object KeyValueEntryAdapter : qx.a_2<Hotel> {
    private val RESPONSE_NAMES: List<String> = listOf("key", "value")
    override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): Hotel {
        var key: String? = null
        var value: Value? = null
        while (true) {
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> key = qx.b_2.a.a(reader, customScalarAdapters)
                1 -> value = qx.b_2.c(HotelAdapter).a(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both fields are checked here, unlike the nullable lists of the parent statement.
        if (key == null) qx.f_2.a(reader,"key")
        if (value == null) qx.f_2.a(reader,"value")
        return Hotel(key, value)
    }

    override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: Hotel) {
        writer.A0("key")
        qx.b_2.a.b(writer,customScalarAdapters,value.key)
        writer.A0("value")
        qx.b_2.c(HotelAdapter).b(writer,customScalarAdapters,(value.value))
    }
}
