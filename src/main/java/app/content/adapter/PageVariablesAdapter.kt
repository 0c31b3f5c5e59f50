/*
 * Writes the variables of the page-content query, which are just pageName, using the non-null
 * string adapter.
 */
package app.content.adapter

import apps.pagecontent.GetPageContentQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import java.io.IOException

object PageVariablesAdapter {

    @Throws(IOException::class)
    fun writeVariables(writer: JsonWriter, value: GetPageContentQuery,
                       customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("pageName")
        // Unlike the Optional variables of the promotion query, pageName has no absent case and is
        // always written as a JSON string.
        StringAdapter.toJson(writer, customScalarAdapters, value.pageName)
    }

}
