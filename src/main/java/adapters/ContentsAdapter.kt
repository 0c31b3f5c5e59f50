/*
 * Converts a JSON object whose only field is contents into GetHotelExtrasContent, and writes it
 * back. Each element of contents is decoded by KeyValueListAdapter, wrapped with obj() and
 * nullable(). So the list itself, each of its items and the field as a whole may all be null.
 */
package adapters

import app.hotel.availability.GetPropertyDetailsPageQuery
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object ContentsAdapter: Adapter<GetPropertyDetailsPageQuery.GetHotelExtrasContent> {
    private val RESPONSE_NAMES = listOf("contents")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):GetPropertyDetailsPageQuery.GetHotelExtrasContent {
        var contents: List<GetPropertyDetailsPageQuery.Content1?>? = null
        while (true) {
            // A repeated contents key overwrites the earlier value, and an absent key leaves
            // contents null.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> contents =
                    KeyValueListAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return GetPropertyDetailsPageQuery.GetHotelExtrasContent(contents)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPropertyDetailsPageQuery.GetHotelExtrasContent) {
        // No beginObject is called here, because the enclosing obj() wrapper opens and closes the
        // object around this call.
        writer.name("contents")
        KeyValueListAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.contents)
    }
}
