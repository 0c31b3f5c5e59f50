/*
 * Reads and writes the wrapper object that holds the list of promotion items under "items". Each
 * element is delegated to ContentItemAdapter through obj(), list() and nullable(). So the array
 * itself may be null, but its elements are non-null objects.
 */
package app.content.adapter

import apps.pagecontent.GetContentPromotionItemsQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import java.io.IOException

object ContentItemsAdapter : Adapter<GetContentPromotionItemsQuery.AppsContentItems> {

    private val RESPONSE_KEYS = listOf("items")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetContentPromotionItemsQuery.AppsContentItems {
        var _items: List<GetContentPromotionItemsQuery.PromotionItem>? = null

        loop@while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                0 -> {
                    // Example: "items": null yields a null list, "items": [] yields an empty one,
                    // and an array of two entries gives two PromotionItems.
                    _items = ContentItemAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                }
                else -> break@loop
            }
        }

        // If the key never appears, items stays null, just as with an explicit null.
        return GetContentPromotionItemsQuery.AppsContentItems(_items)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetContentPromotionItemsQuery.AppsContentItems) {
        writer.name("items")
        // Uses the same adapter chain as reading, so a null list is written as JSON null.
        ContentItemAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.items)
    }

}
