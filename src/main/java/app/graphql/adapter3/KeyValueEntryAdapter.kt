package app.graphql.adapter3

import app.hotel.roomrate.LandeVoQuery
import qx.a_2
import qx.b_2
import qx.k_2
import ux.f_2
import ux.g_2

/**
 * One key/value entry. The JSON key "key" maps to keyString and "value" maps to valueNode.
 */
object KeyValueEntryAdapter : a_2<LandeVoQuery.Value> {

    private val RESPONSE_NAMES = listOf("key", "value")

    override fun a(reader: f_2, customScalarAdapters: k_2): LandeVoQuery.Value {
        var key: String? = null
        var valueNode: LandeVoQuery.Value1? = null


        while (true) {
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> key = b_2.a.a(reader, customScalarAdapters)
                // The value object is decoded by RatesAdapter and may be null. Only key is
                // required.
                1 -> valueNode = b_2.b(b_2.c(RatesAdapter)).a(reader, customScalarAdapters)
                else -> break
            }
        }

        // This check comes after the loop because key may follow value in the input. If key is
        // still null, the !! below throws.
        if (key == null) {
            qx.f_2.a(reader, "key")
        }

        return LandeVoQuery.Value(
            keyString = key!!,
            valueNode = valueNode
        )
    }

    override fun b(writer: g_2, customScalarAdapters: k_2, value: LandeVoQuery.Value) {
        writer.A0("key")
        b_2.a.b(
            writer,
            customScalarAdapters,
            value.keyString
        )

        writer.A0("value")
        b_2.b(
            b_2.c(
                RatesAdapter
            )
        ).b(
            writer,
            customScalarAdapters,
            value.valueNode
        )
    }
}
