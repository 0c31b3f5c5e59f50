/*
 * Reads and writes the top-level data of the promotion-items query, whose only field,
 * "getAppsContentItems", holds the items wrapper. It is the entry point of the chain
 * ContentItemsAdapter, then ContentItemAdapter, then ContentMediaAdapter. Each level opens the
 * next object through obj(), and each may receive null.
 */
package app.content.adapter

import apps.pagecontent.GetContentPromotionItemsQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import java.io.IOException

object ContentItemsQueryAdapter : Adapter<GetContentPromotionItemsQuery.Data> {

    private val RESPONSE_KEYS = listOf("getAppsContentItems")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetContentPromotionItemsQuery.Data {
        var _getAppsContentItems: GetContentPromotionItemsQuery.AppsContentItems? = null

        loop@while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                // A null or missing getAppsContentItems leaves the data with a null wrapper rather
                // than failing.
                0 -> _getAppsContentItems = ContentItemsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return GetContentPromotionItemsQuery.Data(_getAppsContentItems)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetContentPromotionItemsQuery.Data) {
        // The JSON key differs from the property name appsContentItems. This key must match
        // RESPONSE_KEYS, so that written output can be read back.
        writer.name("getAppsContentItems")
        ContentItemsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.appsContentItems)
    }

}
