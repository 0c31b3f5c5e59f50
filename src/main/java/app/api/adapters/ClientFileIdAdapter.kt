package app.api.adapters

import app.clientfile2.GetClientFileResponseQuery
import java.io.IOException
import qx.b_2
import qx.k_2
import ux.g_2

internal object ClientFileIdAdapter {
    @Throws(IOException::class)
    fun write(writer: g_2, value: GetClientFileResponseQuery, customScalarAdapters: k_2, withDefaultValues: Boolean) {
        // Writes only clientFileId, under that name.
        writer.A0("clientFileId")
        b_2.a.b(writer, customScalarAdapters, value.clientFileId)
    }
}
