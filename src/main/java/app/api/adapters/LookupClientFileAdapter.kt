/*
 * Reads and writes the top-level Data of the client file query. Its only field, lookupClientFile,
 * is handed to ClientFileAdapter through obj().nullable(). That wrapper handles the record's
 * braces and maps a JSON null to a null value.
 */
package app.api.adapters

import app.clientfile2.GetClientFileResponseQuery
import java.io.IOException
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

internal object LookupClientFileAdapter : Adapter<GetClientFileResponseQuery.Data> {
    /**
     * A single name, so index 0 is the only branch in fromJson.
     */
    private val LOOKUP_FIELDS = listOf("lookupClientFile")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetClientFileResponseQuery.Data {
        var lookupClientFile: GetClientFileResponseQuery.LookupClientFile? = null

        // Loops until selectName gives a result with no branch. If the key repeats, the last value
        // read wins.
        while (true) {
            when (reader.selectName(LOOKUP_FIELDS)) {
                0 -> lookupClientFile = ClientFileAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // No missingField check is made here. When the key is absent or its value is JSON null,
        // Data is built with a null lookupClientFile.
        return GetClientFileResponseQuery.Data(lookupClientFile = lookupClientFile)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetClientFileResponseQuery.Data) {
        writer.name("lookupClientFile")
        // Uses the same adapter chain as the read in fromJson, so written data reads back the same way.
        ClientFileAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.lookupClientFile)
    }
}
