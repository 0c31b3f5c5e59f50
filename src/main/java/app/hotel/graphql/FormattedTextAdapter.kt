package app.hotel.graphql

import qx.a_2
import qx.b_2
import qx.k_2
import ux.f_2
import ux.g_2

/**
 * Both fields are optional, so an object with neither yields two nulls.
 */
object FormattedTextAdapter : a_2<ConfirmationMessageText> {
    override fun a(reader: f_2, customScalarAdapters: k_2): ConfirmationMessageText {
        var html: String? = null
        var plaintext: String? = null

        while (true) {
            // Index 0 is html and 1 is plaintext, by RESPONSE_NAMES order; any other index ends
            // the loop.
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> html = b_2.i.a(reader, customScalarAdapters)
                1 -> plaintext = b_2.i.a(reader, customScalarAdapters)
                else -> break
            }
        }

        return ConfirmationMessageText(
            html = html,
            plaintext = plaintext
        )
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: k_2,
        value: ConfirmationMessageText
    ) {
        writer.A0("html")
        b_2.i.b(writer, customScalarAdapters, value.html)
        writer.A0("plaintext")
        b_2.i.b(writer, customScalarAdapters, value.plaintext)
    }

    private val RESPONSE_NAMES = listOf("html", "plaintext")
}
