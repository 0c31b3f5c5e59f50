package app.hotel.graphql

import qx.a_2
import qx.b_2
import qx.k_2
import ux.f_2
import ux.g_2

/**
 * Only code is required; every other Amenity field stays null when absent.
 */
object ComplementRuleAdapter : a_2<Amenity> {
    override fun a(reader: f_2, customScalarAdapters: k_2): Amenity {
        var code: String? = null
        var description: String? = null
        var charge: Boolean? = null
        var fees: Double? = null
        var displayIndex: Int? = null
        var iconCode: String? = null
        var featured: Boolean? = null
        var categories: List<CodeDescription?>? = null

        while (true) {
            // Branch numbers are positions in RESPONSE_NAMES. Reordering or inserting a name
            // without matching the branches assigns values to the wrong fields. Any other result
            // ends the loop, and a repeated name overwrites the earlier value.
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> code = b_2.a.a(reader, customScalarAdapters)
                1 -> description = b_2.i.a(reader, customScalarAdapters)
                2 -> charge = b_2.l.a(reader, customScalarAdapters)
                3 -> fees = b_2.j.a(reader, customScalarAdapters)
                4 -> displayIndex = b_2.k.a(reader, customScalarAdapters)
                5 -> iconCode = b_2.i.a(reader, customScalarAdapters)
                6 -> featured = b_2.l.a(reader, customScalarAdapters)
                // The declared type is a nullable list of nullable items, so an absent list and
                // null entries are both kept.
                7 -> categories =
                    b_2.b(b_2.a(b_2.b(b_2.d(CodeDescriptionAdapter)))).a(
                        reader,
                        customScalarAdapters
                    )
                else -> break
            }
        }

        // code is the one field without a null default; qx.f_2.a is reached only when it was never
        // read.
        return Amenity(
            code = code ?: qx.f_2.a(reader, "code"),
            description = description,
            charge = charge,
            fees = fees,
            displayIndex = displayIndex,
            iconCode = iconCode,
            featured = featured,
            categories = categories
        )
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: k_2,
        value: Amenity
    ) {
        // Every key is written, nulls included, in the same order as RESPONSE_NAMES.
        writer.A0("code")
        b_2.a.b(writer, customScalarAdapters, value.code)
        writer.A0("description")
        b_2.i.b(writer, customScalarAdapters, value.description)
        writer.A0("charge")
        b_2.l.b(writer, customScalarAdapters, value.charge)
        writer.A0("fees")
        b_2.j.b(writer, customScalarAdapters, value.fees)
        writer.A0("displayIndex")
        b_2.k.b(writer, customScalarAdapters, value.displayIndex)
        writer.A0("iconCode")
        b_2.i.b(writer, customScalarAdapters, value.iconCode)
        writer.A0("featured")
        b_2.l.b(writer, customScalarAdapters, value.featured)
        writer.A0("categories")
        b_2.b(b_2.a(b_2.b(b_2.d(CodeDescriptionAdapter))))
            .b(writer, customScalarAdapters, value.categories)
    }

    /**
     * This order fixes the when branch indices in a.
     */
    private val RESPONSE_NAMES = listOf(
        "code",
        "description",
        "charge",
        "fees",
        "displayIndex",
        "iconCode",
        "featured",
        "categories"
    )
}
