/*
 * Reads and writes one element of a page's items list, which has ten fields. Nine are nullable
 * strings or a string list, and media is an object handed to PageItemImageAdapter.
 * PageContentAdapter invokes it for every element of "items" through obj().list(), so each call
 * works inside one already opened JSON object. fromJson stores keys as they arrive and builds the
 * item at the end; toJson writes all ten keys in a fixed order, nulls included. Its key order
 * differs from ContentItemAdapter's, with title third here.
 */
package app.content.adapter

import com.apollographql.apollo.api.StringAdapter
import apps.pagecontent.GetPageContentQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import java.io.IOException

object PageItemAdapter : Adapter<GetPageContentQuery.Item> {

    /**
     * Each key's position is its case in fromJson, from assetId 0 to targetLink 9. A new key must
     * be appended with a matching case, or later indexes shift onto the wrong fields.
     */
    private val RESPONSE_KEYS = listOf("assetId", "tags", "title", "startDate",
        "endDate", "media", "overlayText", "buttonText", "caption", "targetLink")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPageContentQuery.Item {
        // Null defaults make any key the response leaves out a null field.
        var _assetId: String? = null
        var _tags: List<String>? = null
        var _title: String? = null
        var _startDate: String? = null
        var _endDate: String? = null
        var _media: GetPageContentQuery.Media? = null
        var _overlayText: String? = null
        var _buttonText: String? = null
        var _caption: String? = null
        var _targetLink: String? = null

        loop@while (true) {
            // Example: for the keys "media" then "caption", selectName gives 5 then 8. A repeated
            // key keeps its last value.
            when (reader.selectName(RESPONSE_KEYS)) {
                0 -> {
                    _assetId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }
                1 -> {
                    // A null tags array gives null, and its entries are read with the non-null
                    // StringAdapter.
                    _tags = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                }
                2 -> {
                    _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }
                3 -> {
                    _startDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }
                4 -> {
                    _endDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }
                5 -> {
                    // media uses PageItemImageAdapter, not ContentMediaAdapter, because it is
                    // GetPageContentQuery.Media with its own set of fields.
                    _media = PageItemImageAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                }
                6 -> {
                    _overlayText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }
                7 -> {
                    _buttonText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }
                8 -> {
                    _caption = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }
                9 -> {
                    _targetLink = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }
                else -> break@loop
            }
        }

        // Arguments are positional in RESPONSE_KEYS order. Most share the type String?, so a swap
        // would compile and silently misplace values.
        return GetPageContentQuery.Item(_assetId, _tags, _title, _startDate, _endDate, _media,
                _overlayText, _buttonText, _caption, _targetLink)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPageContentQuery.Item) {
        // All keys are written even when null, so a missing key that was read in comes back out as
        // an explicit null.
        writer.name("assetId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.assetId)
        writer.name("tags")
        StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.tags)
        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("startDate")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.startDate)
        writer.name("endDate")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.endDate)
        writer.name("media")
        PageItemImageAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.media)
        writer.name("overlayText")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.overlayText)
        writer.name("buttonText")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.buttonText)
        writer.name("caption")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.caption)
        writer.name("targetLink")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.targetLink)
    }

}
