package app.api.adapters

import app.clientfile2.GetClientFileResponseQuery
import java.io.IOException
import qx.a_2
import qx.b_2
import qx.k_2
import ux.g_2

internal object ChargeOptionAdapter : a_2<GetClientFileResponseQuery.DirectBillChargeOption> {
    /**
     * Index 0 is defaultOption and index 1 is type; the branches depend on this order.
     */
    private val CHARGE_OPTION_FIELDS = listOf("defaultOption", "type")

    @Throws(IOException::class)
    override fun a(reader: ux.f_2, customScalarAdapters: k_2): GetClientFileResponseQuery.DirectBillChargeOption {
        var defaultOption: Boolean? = null
        var type: String? = null

        // An index outside 0 and 1 ends the loop.
        while (true) {
            when (reader.o1(CHARGE_OPTION_FIELDS)) {
                0 -> defaultOption = b_2.f.a(reader, customScalarAdapters)
                1 -> type = b_2.a.a(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both fields are required; whichever is still null is passed by name to qx.f_2.a.
        defaultOption ?: qx.f_2.a(reader, "defaultOption")
        type ?: qx.f_2.a(reader, "type")

        return GetClientFileResponseQuery.DirectBillChargeOption(
            defaultOption = defaultOption,
            type = type
        )
    }

    @Throws(IOException::class)
    override fun b(writer: g_2, customScalarAdapters: k_2, value: GetClientFileResponseQuery.DirectBillChargeOption) {
        // Writes defaultOption first, then type, matching the order of the list.
        writer.A0("defaultOption")
        b_2.f.b(writer, customScalarAdapters, value.defaultOption)

        writer.A0("type")
        b_2.a.b(writer, customScalarAdapters, value.type)
    }
}
