package app.api.adapters

import app.clientfile2.GetClientFileResponseQuery
import java.io.IOException
import qx.a_2
import qx.b_2
import qx.k_2
import ux.g_2

internal object LookupClientFileAdapter : a_2<GetClientFileResponseQuery.Data> {
    private val LOOKUP_FIELDS = listOf("lookupClientFile")

    @Throws(IOException::class)
    override fun a(reader: ux.f_2, customScalarAdapters: k_2): GetClientFileResponseQuery.Data {
        // No check follows the loop, so an absent lookupClientFile is passed on to Data as null.
        var lookupClientFile: GetClientFileResponseQuery.LookupClientFile? = null

        while (true) {
            when (reader.o1(LOOKUP_FIELDS)) {
                // The nested client file is read with ClientFileAdapter.
                0 -> lookupClientFile = b_2.b(b_2.d(ClientFileAdapter, false, 1, null)).a(reader, customScalarAdapters)
                else -> break
            }
        }

        return GetClientFileResponseQuery.Data(lookupClientFile = lookupClientFile)
    }

    @Throws(IOException::class)
    override fun b(writer: g_2, customScalarAdapters: k_2, value: GetClientFileResponseQuery.Data) {
        writer.A0("lookupClientFile")
        // Uses the same adapter chain as the read in a, so written data reads back the same way.
        b_2.b(b_2.d(ClientFileAdapter, false, 1, null)).b(writer, customScalarAdapters, value.lookupClientFile)
    }
}
