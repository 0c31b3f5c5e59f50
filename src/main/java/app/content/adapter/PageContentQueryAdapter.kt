/*
 * Reads and writes the top-level data of the page-content query, whose single field,
 * "getAppsPageContent", holds the page object. It starts the chain from PageContentAdapter down to
 * ContentBodyAdapter, and through PageItemAdapter down to PageItemImageAdapter. Each nested object
 * is handed on through obj(), and null is allowed at this level.
 */
package app.content.adapter

import apps.pagecontent.GetPageContentQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import java.io.IOException

object PageContentQueryAdapter : Adapter<GetPageContentQuery.Data> {

    private val RESPONSE_KEYS = listOf("getAppsPageContent")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPageContentQuery.Data {
        var _getAppsPageContent: GetPageContentQuery.GetAppsPageContent? = null

        loop@while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                0 -> {
                    // A missing or null page leaves Data with a null page instead of failing.
                    _getAppsPageContent = PageContentAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                }
                else -> break@loop
            }
        }

        return GetPageContentQuery.Data(_getAppsPageContent)
    }

    @Throws(IOException::class)
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetPageContentQuery.Data
    ) {
        writer.name("getAppsPageContent")
        // nullable() writes JSON null for an absent page, and obj() adds the braces around the
        // page's entries.
        PageContentAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.getAppsPageContent)
    }

}
