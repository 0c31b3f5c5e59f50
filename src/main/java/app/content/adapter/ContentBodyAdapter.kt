/*
 * Converts the body-text object of a page-content response between JSON and the BodyText model,
 * which has one field. fromJson reads only the object's entries, because PageContentAdapter wraps
 * this adapter with obj(). For the same reason, toJson writes the single name/value pair without
 * braces.
 */
package app.content.adapter

import apps.pagecontent.GetPageContentQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import java.io.IOException

object ContentBodyAdapter : Adapter<GetPageContentQuery.BodyText> {

    /**
     * A key's position in this list is the index selectName returns, so "html" maps to case 0.
     */
    private val RESPONSE_KEYS = listOf("html")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPageContentQuery.BodyText {
        var _html: String? = null

        loop@while (true) {
            // Any result other than 0 ends the loop. A repeated "html" key overwrites the earlier
            // value.
            when (reader.selectName(RESPONSE_KEYS)) {
                0 -> _html = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // If "html" never appears, or is JSON null, the body holds null html.
        return GetPageContentQuery.BodyText(_html)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPageContentQuery.BodyText) {
        writer.name("html")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.html)
    }

}
