/*
 * Reads and writes the page-content object returned for a page. Asset id, dates and title are
 * strings and tags is a string list; the body is a nested object handled by ContentBodyAdapter,
 * and items is a list handled by PageItemAdapter. PageContentQueryAdapter calls it inside obj(),
 * so these methods see only the object's entries. fromJson gathers each field in arrival order and
 * builds the model at the end. toJson emits all seven keys in a fixed order, nulls included.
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

object PageContentAdapter : Adapter<GetPageContentQuery.GetAppsPageContent> {

    /**
     * A key's position is its case number in fromJson, from assetId 0 through items 6.
     */
    private val RESPONSE_KEYS = listOf("assetId", "tags", "startDate", "endDate", "title",
        "bodyText", "items")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPageContentQuery.GetAppsPageContent {
        // All fields start as null, so keys missing from the response give null fields.
        var _assetId: String? = null
        var _tags: List<String>? = null
        var _startDate: String? = null
        var _endDate: String? = null
        var _title: String? = null
        var _bodyText: GetPageContentQuery.BodyText? = null
        var _items: List<GetPageContentQuery.Item>? = null

        loop@while (true) {
            // Example: a response with the keys "title" then "bodyText" gives 4 then 5, and every
            // other field stays null.
            when (reader.selectName(RESPONSE_KEYS)) {
                0 -> {
                    _assetId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }
                1 -> {
                    // tags may be null, but each entry is read with the non-null StringAdapter.
                    _tags = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                }
                2 -> {
                    _startDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }
                3 -> {
                    _endDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }
                4 -> {
                    _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }
                5 -> {
                    // bodyText is an object. A JSON null gives null without calling
                    // ContentBodyAdapter.
                    _bodyText = ContentBodyAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                }
                6 -> {
                    // PageItemAdapter parses each item. The list may be null; its entries may not.
                    _items = PageItemAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                }
                else -> break@loop
            }
        }

        // Positional arguments follow the RESPONSE_KEYS order. The five String? fields would still
        // compile if swapped, so check the constructor when changing either.
        return GetPageContentQuery.GetAppsPageContent(_assetId, _tags, _startDate, _endDate, _title,
                _bodyText, _items)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPageContentQuery.GetAppsPageContent) {
        // Every key is written, even when its value is null.
        writer.name("assetId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.assetId)
        writer.name("tags")
        StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.tags)
        writer.name("startDate")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.startDate)
        writer.name("endDate")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.endDate)
        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("bodyText")
        ContentBodyAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.bodyText)
        writer.name("items")
        // Written with the same adapter chain as reading, so a null list becomes JSON null.
        PageItemAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.items)
    }
}
