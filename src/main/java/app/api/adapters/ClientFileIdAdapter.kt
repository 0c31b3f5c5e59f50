/*
 * Writes the query's clientFileId as one named string into a JSON object that the caller has
 * already opened.
 */
package app.api.adapters

import app.clientfile2.GetClientFileResponseQuery
import java.io.IOException
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

internal object ClientFileIdAdapter {
    @Throws(IOException::class)
    fun write(writer: JsonWriter, value: GetClientFileResponseQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        // The name must be written before its value for the pair to be valid inside the open
        // object.
        writer.name("clientFileId")
        StringAdapter.toJson(writer, customScalarAdapters, value.clientFileId)
    }
}
