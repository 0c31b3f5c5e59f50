/*
 * Converts a Detail object between JSON and its model. Only name is required; the other six fields
 * are optional and fall back to null when absent. Nested objects go to HtmlDescriptionAdapter,
 * UrlAdapter and LinkAdapter, each wrapped in obj() so that it opens and closes its own JSON
 * object. toJson writes the same seven keys in the order listed in RESPONSE_NAMES.
 */
package adapters

import app.hotel.availability.GetPropertyDetailsPageQuery
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object HotelSummaryAdapter2: Adapter<GetPropertyDetailsPageQuery.Detail> {
    /**
     * Each name's position here is the index matched in the when below, so reordering this list
     * without renumbering those branches would put values into the wrong fields.
     */
    private val RESPONSE_NAMES = listOf(
        "category",
        "name",
        "operatingHours",
        "abstractText",
        "ctaButton",
        "menus",
        "websiteUrl"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPropertyDetailsPageQuery.Detail {
        var category: String? = null
        var name: String? = null
        var operatingHours: List<String?>? = null
        var abstractText: GetPropertyDetailsPageQuery.AbstractText1? = null
        var ctaButton: GetPropertyDetailsPageQuery.CtaButton? = null
        var menus: List<GetPropertyDetailsPageQuery.Menu?>? = null
        var websiteUrl: String? = null
        // Reading stops when selectName returns an index with no branch, which happens at the end
        // of the object; a repeated key just overwrites its variable.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> category = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // StringAdapter is the non-null adapter, so name must be a string value; the null
                // check below covers the key being absent.
                1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                // operatingHours may be null as a whole or hold null entries; for example,
                // ["9-17", null] keeps both items.
                2 -> operatingHours = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                3 -> abstractText =
                    HtmlDescriptionAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                4 -> ctaButton = UrlAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                5 -> menus =
                    LinkAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                6 -> websiteUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // missingField throws, so reaching the return means name is set and the !! cannot fail.
        if (name == null) {
            missingField(reader, "name")
        }
        return GetPropertyDetailsPageQuery.Detail(
            category = category,
            name = name!!,
            operatingHours = operatingHours,
            abstractText = abstractText,
            ctaButton = ctaButton,
            menus = menus,
            websiteUrl = websiteUrl
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPropertyDetailsPageQuery.Detail) {
        writer.name("category")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.category)

        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        
        writer.name("operatingHours")
        NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.operatingHours)
        
        writer.name("abstractText")
        HtmlDescriptionAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.abstractText)
        
        writer.name("ctaButton")
        UrlAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.ctaButton)
        
        writer.name("menus")
        LinkAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters,
            value.menus
        )
        
        writer.name("websiteUrl")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.websiteUrl)
    }
}
