package adapters2

import qx.a
import qx.a_2
import qx.k_2
import ux.f_2
import ux.g_2

/**
 * Unlike the other adapters here, all four fields are required. The reader still collects them as
 * nullable and checks them only after the loop ends.
 */
object StatusItemAdapter : a_2<GuestProfileDetails.Factor2> {
    override fun a(reader: f_2, customScalarAdapters: k_2): GuestProfileDetails.Factor2 {
        var id: String? = null
        var type: String? = null
        var data: String? = null
        var status: String? = null

        while (true) {
            // Indices follow RESPONSE_NAMES order. Any unmatched result ends the loop.
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> id = a.a(reader, customScalarAdapters)

                1 -> type = a.a(reader, customScalarAdapters)

                2 -> data = a.a(reader, customScalarAdapters)

                3 -> status = a.a(reader, customScalarAdapters)

                else -> break
            }
        }
        // Each required field throws when it was absent from the response.
        return GuestProfileDetails.Factor2(
            id = id ?: qx.a(reader, "id"),
            type = type ?: qx.a(reader, "type"),
            data = data ?: qx.a(reader, "data"),
            status = status ?: qx.a(reader, "status"),
        )
    }

    /**
     * Writes the four names in the same order as RESPONSE_NAMES.
     */
    override fun b(writer: g_2, customScalarAdapters: k_2, value: GuestProfileDetails.Factor2) {
        writer.A0("id")
        a.b(writer, customScalarAdapters, value.id)
        writer.A0("type")
        a.b(writer, customScalarAdapters, value.type)
        writer.A0("data")
        a.b(writer, customScalarAdapters, value.data)
        writer.A0("status")
        a.b(writer, customScalarAdapters, value.status)
    }
}


private val RESPONSE_NAMES = listOf(
    "id",
    "type",
    "data",
    "status",
)
