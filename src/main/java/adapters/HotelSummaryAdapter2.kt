package adapters

import app.hotel.availability.GetPropertyDetailsPageQuery
import qx.Adapters
import qx.CustomScalarAdapters
import qx.missingField
import ux.JsonReader
import ux.JsonWriter

/**
 * Reads and writes the Detail object of GetPropertyDetailsPageQuery. Only name is required; every
 * other field stays null when its key is absent.
 */
object HotelSummaryAdapter2: qx.Adapter<GetPropertyDetailsPageQuery.Detail> {
    /**
     * A key's position in this list is its branch number in fromJson. Reordering or inserting a
     * name means renumbering the when branches to match.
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
        while (true) {
            // A repeated key overwrites the earlier value. Any index outside 0..6 ends the object.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> category = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> operatingHours = Adapters.b(Adapters.a(qx.Adapters.NullableStringAdapter)).fromJson(reader, customScalarAdapters)
                3 -> abstractText =
                    Adapters.b(Adapters.obj(HtmlDescriptionAdapter, false)).fromJson(reader, customScalarAdapters)
                4 -> ctaButton = Adapters.b(Adapters.obj(UrlAdapter, false)).fromJson(reader, customScalarAdapters)
                5 -> menus =
                    Adapters.b(Adapters.a(Adapters.b(Adapters.obj(LinkAdapter, false)))).fromJson(reader, customScalarAdapters)
                6 -> websiteUrl = qx.Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // This check runs after the loop so the keys may arrive in any order. The name!! below
        // relies on it: if missingField returned normally, the !! would throw instead.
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

    /**
     * Keys are written in RESPONSE_NAMES order. Null fields are handed to their adapters rather
     * than skipped.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPropertyDetailsPageQuery.Detail) {
        writer.A0("category")
        qx.Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.category)

        writer.A0("name")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.name)
        
        writer.A0("operatingHours")
        Adapters.b(Adapters.a(qx.Adapters.NullableStringAdapter)).toJson(writer, customScalarAdapters, value.operatingHours)
        
        writer.A0("abstractText")
        Adapters.b(Adapters.obj(HtmlDescriptionAdapter, false)).toJson(writer, customScalarAdapters, value.abstractText)
        
        writer.A0("ctaButton")
        Adapters.b(Adapters.obj(UrlAdapter, false)).toJson(writer, customScalarAdapters, value.ctaButton)
        
        writer.A0("menus")
        Adapters.b(Adapters.a(Adapters.b(Adapters.obj(LinkAdapter, false)))).toJson(writer, customScalarAdapters,
            value.menus
        )
        
        writer.A0("websiteUrl")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.websiteUrl)
    }
}
