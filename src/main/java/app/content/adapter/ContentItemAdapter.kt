/*
 * Reads and writes a single promotion item with nine fields: tags is a string list, media is a
 * nested object handled by ContentMediaAdapter, and the rest are nullable strings.
 * ContentItemsAdapter calls it for each element of the items array through obj(), which opens and
 * closes the JSON object around these methods. fromJson collects fields into locals in whatever
 * order the keys arrive. It builds the item once selectName gives a result outside its cases.
 * toJson writes all nine keys in a fixed order, writing null for missing values.
 */
package app.content.adapter

import com.apollographql.apollo.api.StringAdapter
import apps.pagecontent.GetContentPromotionItemsQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import java.io.IOException

object ContentItemAdapter : Adapter<GetContentPromotionItemsQuery.PromotionItem> {

    /**
     * Each key's index is its case in fromJson, from tags 0 through title 8. Adding a field means
     * appending it here and adding the matching case; inserting it elsewhere would shift every
     * later index onto the wrong field.
     */
    private val RESPONSE_KEYS = listOf("tags", "startDate", "endDate", "media", "overlayText",
            "buttonText", "caption", "targetLink", "title")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetContentPromotionItemsQuery.PromotionItem {
        // Every local starts as null, so a key absent from the response yields a null field rather
        // than an error.
        var _tags: List<String>? = null
        var _startDate: String? = null
        var _endDate: String? = null
        var _media: GetContentPromotionItemsQuery.Media? = null
        var _overlayText: String? = null
        var _buttonText: String? = null
        var _caption: String? = null
        var _targetLink: String? = null
        var _title: String? = null

        loop@while (true) {
            // Example: when the next key is "caption", selectName gives 6 and only _caption is
            // set. A key seen twice keeps its last value.
            when (reader.selectName(RESPONSE_KEYS)) {
                0 -> {
                    // A null tags array gives null; its entries may not be null.
                    _tags = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                }
                1 -> {
                    _startDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }
                2 -> {
                    _endDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }
                3 -> {
                    // media is read as a nested object. A JSON null gives a null media without
                    // invoking ContentMediaAdapter.
                    _media = ContentMediaAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                }
                4 -> {
                    _overlayText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }
                5 -> {
                    _buttonText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }
                6 -> {
                    _caption = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }
                7 -> {
                    _targetLink = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }
                8 -> {
                    _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }
                else -> break@loop
            }
        }

        // Arguments are passed positionally in the same order as RESPONSE_KEYS. All but tags and
        // media share the type String?, so a swapped order would still compile; check the
        // constructor when reordering either.
        return GetContentPromotionItemsQuery.PromotionItem(_tags, _startDate, _endDate, _media,
                _overlayText, _buttonText, _caption, _targetLink, _title)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetContentPromotionItemsQuery.PromotionItem) {
        // Every key is written even when its value is null, so a round trip turns a missing key
        // into an explicit null.
        writer.name("tags")
        StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.tags)
        writer.name("startDate")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.startDate)
        writer.name("endDate")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.endDate)
        writer.name("media")
        // ContentMediaAdapter writes media's inner fields, and obj() supplies the surrounding
        // braces.
        ContentMediaAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.media)
        writer.name("overlayText")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.overlayText)
        writer.name("buttonText")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.buttonText)
        writer.name("caption")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.caption)
        writer.name("targetLink")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.targetLink)
        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    }

}
