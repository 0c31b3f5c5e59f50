/*
 * Maps GetPropertyDetailsPageQuery.Value to and from JSON. fromJson first reads __typename, title,
 * abstractText and details by name. It then rewinds to the start of the same object and lets
 * HotelExtraImagesAdapter read its fragment from it, and both results go into one Value. toJson
 * writes the named fields and then lets the fragment adapter add its own keys to the same object.
 */
package adapters

import app.hotel.availability.GetPropertyDetailsPageQuery
import app.hotel.graphql.HotelExtraImagesAdapter
import java.io.IOException
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

// Adapter for Value
object TextBlockAdapter2 : Adapter<GetPropertyDetailsPageQuery.Value> {
    /**
     * __typename, at index 0, is the only entry that must arrive; the other three may stay null.
     */
    private val RESPONSE_NAMES = listOf("__typename", "title", "abstractText", "details")
    
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPropertyDetailsPageQuery.Value {
        var typename: String? = null
        var title: String? = null
        var abstractText: GetPropertyDetailsPageQuery.AbstractText? = null
        var details: List<GetPropertyDetailsPageQuery.Detail?>? = null
        
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> abstractText = 
                    HtmlBlockAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                3 -> details = 
                    HotelSummaryAdapter2.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        
        // The fragment is read from the start of the same object
        reader.rewind()
        // This runs after the loop has consumed the named keys, so it depends on the rewind to see
        // the object's keys again from the beginning.
        val hotelExtraImages = HotelExtraImagesAdapter.fromJson(reader, customScalarAdapters)
        
        // Only __typename can fail here. A missing title, abstractText or details just leaves
        // null, while hotelExtraImages is whatever the fragment adapter returned.
        return GetPropertyDetailsPageQuery.Value(
            __typename = typename ?: missingField(reader, "__typename"),
            title = title,
            abstractText = abstractText,
            details = details,
            hotelExtraImages = hotelExtraImages
        )
    }
    
    /**
     * Keys go out in RESPONSE_NAMES order with the fragment last, matching the order fromJson reads
     * them.
     */
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPropertyDetailsPageQuery.Value) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        
        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
        
        writer.name("abstractText")
        HtmlBlockAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.abstractText)
        
        writer.name("details")
        HotelSummaryAdapter2.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.details)
        
        // No writer.name precedes this call, so the fragment's fields are written directly into
        // this object after the named ones.
        HotelExtraImagesAdapter.toJson(writer, customScalarAdapters, value.hotelExtraImages)
    }
}
